/*
 * Turns a player's break of a placed skull block into one yellow-named head item dropped where the
 * block stood, in place of the server's own result. The listener gets each uncancelled
 * BlockBreakEvent and reads the block's Skull state. It picks a display name from a fixed table of
 * owner names for player heads, or from the skull type for creeper, skeleton and zombie skulls.
 * Every handled case runs the same steps in the same order: build the item, name it, copy the
 * owner, cancel the event, clear the block, then drop the item. The class keeps no state between
 * events.
 */
package gq.chaosdev.chaosskulls;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.block.Skull;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Has no fields, so each break is handled from the event alone and nothing carries over from one
 * break to the next.
 */
public class BlockEvent implements Listener {

    /**
     * The plugin instance passed in is neither stored nor used, so nothing here depends on plugin
     * state or on when the listener is created.
     */
    public BlockEvent(ChaosSkulls instance) {
        //Do nothing
    }

    /**
     * Handles only blocks whose type is SKULL, and only breaks that no one cancelled before. For
     * PLAYER heads with an owner and CREEPER, SKELETON and ZOMBIE skulls it cancels the break,
     * clears the block itself and drops one named head. Any other skull, and any non-skull block,
     * is left to the server's own break handling.
     */
    @EventHandler(ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent e) {
        // The breaking player is used only to reach the world that receives the drop.
        Player p = e.getPlayer();
        // The drop position is the broken block's own location, read before the block is changed
        // to air further down.
        Location loc = e.getBlock().getLocation();
        // The type test must come before the Skull cast below, because only a SKULL block yields a
        // Skull state. Any other block skips the whole body, and the method ends without touching
        // the event.
        if (e.getBlock().getType() == Material.SKULL) {
            // getState returns a snapshot of the skull data, so owner and type can still be read
            // from sk after the block itself has been set to air.
            Skull sk = (Skull) e.getBlock().getState();
            // Player heads are told apart by owner name, not by skull type. A head without an
            // owner is left to the server.
            if (sk.getSkullType().equals(SkullType.PLAYER) && sk.getOwner() != null) {
                // Owners are matched case-sensitively with String.equals, one branch per known
                // name. All the names differ, so at most one branch runs, and only the final
                // fallback depends on its position. The null check above makes these equals calls
                // safe.
                if (sk.getOwner().equals("MHF_Pig")) {
                    // Every player-head drop uses data value 3. The creeper, skeleton and zombie
                    // branches further down use 4, 0 and 2.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    // Bukkit's getItemMeta returns a copy, so the display name set on it reaches
                    // the item only once setItemMeta stores it back on the next line but one.
                    ItemMeta sMeta = skull.getItemMeta();
                    // An owner of MHF_Pig gives an item named "Pig Skull", with the yellow colour
                    // code in front of the text.
                    sMeta.setDisplayName(ChatColor.YELLOW + "Pig Skull");
                    skull.setItemMeta(sMeta);
                    // The meta is read again after the name was saved, so the display name
                    // survives the owner write. The cast to SkullMeta holds because the item is a
                    // SKULL_ITEM.
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    // The owner is copied from the placed head, so the dropped item shows the same
                    // owner as the block it came from.
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    // Cancelling stops the server's own break and its own drop. Without the next
                    // line the skull block would stay in place.
                    e.setCancelled(true);
                    // The block has to be cleared here because the cancelled event no longer
                    // removes it.
                    e.getBlock().setType(Material.AIR);
                    // dropItemNaturally spawns the head at the block location with a small random
                    // offset. No check on the player's tool or game mode is made, so every
                    // matching break drops one head.
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Sheep")) {
                    // Owner MHF_Sheep runs the same steps as the pig branch. Only the display name
                    // differs, and it becomes "Sheep Skull".
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Sheep Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Cow")) {
                    // Owner MHF_Cow gives "Cow Skull". Keep it distinct from MHF_MushroomCow
                    // further down: equals needs the whole string to match, so neither name can
                    // catch the other.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Cow Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Chicken")) {
                    // Owner MHF_Chicken gives "Chicken Skull", with the owner carried over to the
                    // item unchanged.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Chicken Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Squid")) {
                    // Owner MHF_Squid gives "Squid Skull"; the item is still built with data value
                    // 3 like every other player head.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Squid Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Wolf")) {
                    // Owner MHF_Wolf gives "Wolf Skull". The display name comes from this table,
                    // not from the owner string.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Wolf Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_MushroomCow")) {
                    // Owner MHF_MushroomCow gives "Mushroom Cow Skull". The space in the display
                    // name does not appear in the owner string.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Mushroom Cow Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Ocelot")) {
                    // Owner MHF_Ocelot gives "Ocelot Skull", following the same cancel, clear and
                    // drop order as the other branches.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Ocelot Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("SamplePlayer1")) {
                    // Owner SamplePlayer1 is mapped to the display name "Horse Skull". The owner
                    // written to the item stays SamplePlayer1.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Horse Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("SamplePlayer2")) {
                    // Owner SamplePlayer2 is mapped to "Rabbit Skull". The item's owner stays
                    // SamplePlayer2, so only the display name changes.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Rabbit Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Villager")) {
                    // Owner MHF_Villager gives "Villager Skull".
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Villager Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Golem")) {
                    // Owner MHF_Golem gives "Iron Golem Skull". The display name adds words that
                    // the owner string lacks.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Iron Golem Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("SamplePlayer3")) {
                    // Owner SamplePlayer3 is mapped to "Snow Golem Skull", and the item keeps
                    // SamplePlayer3 as its owner.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Snow Golem Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("SamplePlayer4")) {
                    // Owner SamplePlayer4 is mapped to "Bat Skull", with the owner copied
                    // unchanged.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Bat Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Spider")) {
                    // Owner MHF_Spider gives "Spider Skull".
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Spider Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Slime")) {
                    // Owner MHF_Slime gives "Slime Skull". Keep it distinct from MHF_LavaSlime
                    // further down: exact matching means neither name can catch the other.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Slime Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Ghast")) {
                    // Owner MHF_Ghast gives "Ghast Skull".
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Ghast Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_PigZombie")) {
                    // Owner MHF_PigZombie gives "Pigman Skull". Because equals needs an exact
                    // match, this name never falls into the MHF_Pig branch.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Pigman Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Enderman")) {
                    // Owner MHF_Enderman gives "Enderman Skull". It stays separate from
                    // MHF_Endermite because the full strings differ.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Enderman Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("SamplePlayer5")) {
                    // Owner SamplePlayer5 is mapped to "Silverfish Skull", and the item's owner
                    // stays SamplePlayer5.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Silverfish Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Blaze")) {
                    // Owner MHF_Blaze gives "Blaze Skull".
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Blaze Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_LavaSlime")) {
                    // Owner MHF_LavaSlime gives "Magmacube Skull". This is another case where the
                    // display name does not follow the owner string.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Magmacube Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Witch")) {
                    // Owner MHF_Witch gives "Witch Skull".
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Witch Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Endermite")) {
                    // Owner MHF_Endermite gives "Endermite Skull".
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Endermite Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Guardian")) {
                    // Owner MHF_Guardian gives "Guardian Skull". MHF_EGuardian has its own branch
                    // below, and exact matching keeps the two apart.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Guardian Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_EGuardian")) {
                    // Owner MHF_EGuardian gives "Elder Guardian Skull".
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Elder Guardian Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("SamplePlayer6")) {
                    // Owner SamplePlayer6 is mapped to "Ender Dragon Skull", and the item's owner
                    // stays SamplePlayer6.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Ender Dragon Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else if (sk.getOwner().equals("MHF_Wither")) {
                    // Owner MHF_Wither gives "Wither Boss Skull". This is still a PLAYER-type head
                    // matched by owner name, not the WITHER skull type.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    sMeta.setDisplayName(ChatColor.YELLOW + "Wither Boss Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
                else {
                    // Any non-null owner missing from the table lands here, so every player head
                    // with an owner is still cancelled, cleared and replaced by a named drop.
                    ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
                    ItemMeta iMeta = skull.getItemMeta();
                    skull.setItemMeta(iMeta);
                    ItemMeta sMeta = skull.getItemMeta();
                    // The display name is built from the owner string itself. For example, an
                    // owner named Builder gives a yellow "Builder Skull".
                    sMeta.setDisplayName(ChatColor.YELLOW + sk.getOwner() + " Skull");
                    skull.setItemMeta(sMeta);
                    SkullMeta meta = (SkullMeta) skull.getItemMeta();
                    meta.setOwner(sk.getOwner());
                    skull.setItemMeta(meta);
                    e.setCancelled(true);
                    e.getBlock().setType(Material.AIR);
                    p.getWorld().dropItemNaturally(loc, skull);
                }
            }
            // This second test also runs after the player-head chain. A PLAYER skull matches none
            // of its three types and reaches the final return, so a player head is handled only
            // once.
            if (sk.getSkullType().equals(SkullType.CREEPER)) {
                // Creeper drops use data value 4 and are named from the skull type alone.
                ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 4);
                ItemMeta iMeta = skull.getItemMeta();
                skull.setItemMeta(iMeta);
                ItemMeta sMeta = skull.getItemMeta();
                sMeta.setDisplayName(ChatColor.YELLOW + "Creeper Skull");
                skull.setItemMeta(sMeta);
                SkullMeta meta = (SkullMeta) skull.getItemMeta();
                // The block's owner value is copied onto the item, as in the player branches, but
                // the name does not depend on it here because the type chose this branch.
                meta.setOwner(sk.getOwner());
                skull.setItemMeta(meta);
                e.setCancelled(true);
                e.getBlock().setType(Material.AIR);
                p.getWorld().dropItemNaturally(loc, skull);
            }
            else if (sk.getSkullType().equals(SkullType.SKELETON)) {
                // Skeleton drops use data value 0. Apart from that and the name, the steps match
                // the creeper branch.
                ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 0);
                ItemMeta iMeta = skull.getItemMeta();
                skull.setItemMeta(iMeta);
                ItemMeta sMeta = skull.getItemMeta();
                sMeta.setDisplayName(ChatColor.YELLOW + "Skeleton Skull");
                skull.setItemMeta(sMeta);
                SkullMeta meta = (SkullMeta) skull.getItemMeta();
                meta.setOwner(sk.getOwner());
                skull.setItemMeta(meta);
                e.setCancelled(true);
                e.getBlock().setType(Material.AIR);
                p.getWorld().dropItemNaturally(loc, skull);
            }
            else if (sk.getSkullType().equals(SkullType.ZOMBIE)) {
                // Zombie drops use data value 2, then follow the same name, owner, cancel, clear
                // and drop order.
                ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 2);
                ItemMeta iMeta = skull.getItemMeta();
                skull.setItemMeta(iMeta);
                ItemMeta sMeta = skull.getItemMeta();
                sMeta.setDisplayName(ChatColor.YELLOW + "Zombie Skull");
                skull.setItemMeta(sMeta);
                SkullMeta meta = (SkullMeta) skull.getItemMeta();
                meta.setOwner(sk.getOwner());
                skull.setItemMeta(meta);
                e.setCancelled(true);
                e.getBlock().setType(Material.AIR);
                p.getWorld().dropItemNaturally(loc, skull);
            }
            else {
                // Player heads, whether already handled above or without an owner, and all other
                // skull types end here. For handled player heads the event is already cancelled
                // and the block cleared, so returning changes nothing further.
                return;
            }
        }
    }
}
