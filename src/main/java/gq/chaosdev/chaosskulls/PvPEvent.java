/*
 * Reacts to each player death: when the killer is a player and the victim lacks
 * chaos.skulls.nodrop, it rolls against the Player percentage in the config and, on success, drops
 * a head owned by the victim with lore naming the killer. Only after a drop, and only when
 * DeathMessage is true, is the death message replaced, and only then can GraveSign place a sign,
 * either at the death block with the configured Line0 to Line3 or on the column's top block with
 * fixed text. The config is fetched on every death.
 */
package gq.chaosdev.chaosskulls;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Drops the skull of a player killed by another player at the configured chance,
 * optionally replacing the death message and placing a grave sign.
 */
public class PvPEvent implements Listener{

    ChaosSkulls plugin;
    public PvPEvent(ChaosSkulls instance){
        plugin = instance;
    }
    @EventHandler
    public void onKill(PlayerDeathEvent e) {
        if (e.getEntity() instanceof Player) {
            // getKiller gives null for deaths not caused by a player, and instanceof is false for
            // null, so mob, fall and environment deaths stop here.
            if (e.getEntity().getKiller() instanceof Player) {
                if (!e.getEntity().hasPermission("chaos.skulls.nodrop")) {
                    FileConfiguration config = plugin.getConfig();
                    // getInt yields 0 when the key has no value, and 0 means no skull ever drops.
                    int configpercent = config.getInt("Player");
                    Random ran = new Random();
                    // nextInt(100) gives 0..99, so the chance is configpercent in 100: 0 never
                    // drops, 100 or more always drops.
                    int i = ran.nextInt(100);
                    if (i < configpercent) {
                        String killed = e.getEntity().getName();
                        String killer = e.getEntity().getKiller().getName();
                        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                        ItemMeta skullMeta = skull.getItemMeta();
                        ArrayList<String> lore = new ArrayList<String>();
                        lore.add("Taken by " + killer);
                        skullMeta.setDisplayName(ChatColor.YELLOW + killed + "'s Skull");
                        skullMeta.setLore(lore);
                        ((SkullMeta) skullMeta).setOwner(killed);
                        skull.setItemMeta(skullMeta);
                        Location deathlocation = e.getEntity().getLocation();
                        // The skull is spawned straight into the world at the death spot rather
                        // than added to the event's drop list.
                        deathlocation.getWorld().dropItem(deathlocation, skull);
                        // The grave-sign step sits inside this check, so a sign needs both
                        // DeathMessage and GraveSign set to true.
                        if (config.getBoolean("DeathMessage")) {
                            String deathmessage = config.getString("DeathMessageText");
                            // replaceAll reads its first argument as a regular expression;
                            // %killed% and %killer% hold no special characters, so they match
                            // literally and every occurrence is replaced.
                            deathmessage = deathmessage.replaceAll("%killed%", killed);
                            deathmessage = deathmessage.replaceAll("%killer%", killer);
                            e.setDeathMessage(ChatColor.YELLOW + deathmessage);
                            if (config.getBoolean("GraveSign")) {
                                // A death block of water or lava gets no sign.
                                if (!deathlocation.getBlock().isLiquid()) {
                                    // Location.add changes and returns the same object, so
                                    // surfaceblock, surfaceblock2 and deathlocation are one
                                    // Location, back at the death block after +1 then -1.
                                    Location surfaceblock = deathlocation.add(0, 1, 0);
                                    Location surfaceblock2 = deathlocation.add(0, -1, 0);
                                    // If the player's block Y is below the column's highest block,
                                    // for example a death at Y 40 under ground topped at Y 70, the
                                    // sign goes at the death block; a death at Y 71 above a top at
                                    // Y 70 takes the else-if instead.
                                    if (e.getEntity().getLocation().getBlockY() < deathlocation.getWorld().getHighestBlockYAt(deathlocation)) {
                                        // Because surfaceblock2 is deathlocation, this tests that
                                        // the death block itself is not solid before replacing it.
                                        if (!deathlocation.getWorld().getBlockAt(surfaceblock2).getType().isSolid()) {
                                            Block sign = deathlocation.getWorld().getBlockAt(deathlocation);
                                            // The block type is changed first and its state read
                                            // afterwards, so getState returns a Sign; read before
                                            // the change, the cast would fail.
                                            sign.setType(Material.SIGN_POST);
                                            Sign s = (Sign) sign.getState();
                                            String line0 = config.getString("Line0");
                                            line0=line0.replaceAll("%killed%",killed);
                                            line0=line0.replaceAll("%killer%",killer);
                                            String line1 = config.getString("Line1");
                                            line1=line1.replaceAll("%killed%",killed);
                                            line1=line1.replaceAll("%killer%",killer);
                                            String line2 = config.getString("Line2");
                                            line2=line2.replaceAll("%killed%",killed);
                                            line2=line2.replaceAll("%killer%",killer);
                                            String line3 = config.getString("Line3");
                                            line3=line3.replaceAll("%killed%",killed);
                                            line3=line3.replaceAll("%killer%",killer);
                                            s.setLine(0, line0);
                                            s.setLine(1, line1);
                                            s.setLine(2, line2);
                                            s.setLine(3, line3);
                                            // update writes the four lines to the placed block;
                                            // without it the text set on the state is not shown.
                                            s.update();
                                        }
                                    } else if (!deathlocation.getWorld().getHighestBlockAt(surfaceblock).getType().isSolid()) {
                                        Block sign = deathlocation.getWorld().getHighestBlockAt(deathlocation);
                                        sign.setType(Material.SIGN_POST);
                                        Sign s = (Sign) sign.getState();
                                        s.setLine(0, killed);
                                        s.setLine(1, "Murdered By");
                                        s.setLine(2, "The One & Only");
                                        s.setLine(3, killer);
                                        s.update();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
