/*
 * Handles the three plugin commands for players only: chaosskulls prints help, csreload re-reads
 * the config file, and csget puts a player head named after its single argument into the sender's
 * inventory. All three names reach the same onCommand, which branches on cmd.getName() rather than
 * the label, so an alias behaves like its main name.
 */
package gq.chaosdev.chaosskulls;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Commands implements CommandExecutor {

    private final ChaosSkulls plugin;

    public Commands(ChaosSkulls plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label,final String[] args) {
        if (sender instanceof Player) {
        final Player player = (Player)sender;
        // Name and permission are tested together here and in the csreload branch, so a matching
        // name without the permission falls to the final else and returns false, which makes
        // Bukkit show the command's usage text; csget reports a missing permission itself instead.
        if ((cmd.getName().equalsIgnoreCase("chaosskulls") && (player.hasPermission("chaos.skulls.admin")))) {
            sender.sendMessage("");
            sender.sendMessage(ChatColor.DARK_RED + "[ExampleDev]" + ChatColor.GRAY + " - ChaosSkulls Version 1.3.1. Author: ExampleAuthor of ExampleDev");
            sender.sendMessage(ChatColor.ITALIC + "/csget <player>" + ChatColor.WHITE + " - Spawn The Skull Of Any Player.");
            sender.sendMessage(ChatColor.ITALIC + "/csreload" + ChatColor.WHITE + " - Reload Config File.");
            sender.sendMessage("");
            return true;
        } else if ((cmd.getName().equalsIgnoreCase("csreload")) && (player.hasPermission("chaos.skulls.admin.reload"))) {
            // Calls the private helper below, which reloads the plugin's config; the listeners
            // call getConfig on each event, so new values apply from the next event on.
            reloadConfig();
            sender.sendMessage(ChatColor.DARK_RED + "[ExampleDev]" + ChatColor.GREEN + " ChaosSkulls configuration files successfully reloaded!");
            return true;
        }else if (cmd.getName().equalsIgnoreCase("csget")) {
            if (player.hasPermission("chaos.skulls.admin.get")) {
                // Only exactly one argument is accepted; none or several print the format hint.
                if (args.length == 1) {
                    String playername = args[0];
                    // Data value 3 selects the player-head variant of the skull item, the one
                    // whose meta can carry an owner.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta skullMeta = skull.getItemMeta();
                    ArrayList<String> lore = new ArrayList<String>();
                    skullMeta.setDisplayName(ChatColor.YELLOW + playername + "'s Skull");
                    skullMeta.setLore(lore);
                    ((SkullMeta) skullMeta).setOwner(playername);
                    skull.setItemMeta(skullMeta);
                    player.getInventory().addItem(skull);
                    return true;
                } else {
                    sender.sendMessage(ChatColor.DARK_RED + "[ExampleDev]" + ChatColor.WHITE + " Format is" + ChatColor.GRAY + " /csget" + ChatColor.ITALIC + " playername");
                    return true;
                }
            } else {
                sender.sendMessage(ChatColor.DARK_RED + "[ExampleDev]" + ChatColor.WHITE + " You don't have permisson");
                return true;
            }
        }else{
            return false;
        }
        }
        // Reached only when the sender is not a Player, such as the console.
        sender.sendMessage(ChatColor.DARK_RED + "[ExampleDev]" + ChatColor.WHITE + " Can only be sent by a player!.");
        return true;
    }
private void reloadConfig(){
    if (plugin != null) {
        plugin.reloadConfig();
    }
}
}
