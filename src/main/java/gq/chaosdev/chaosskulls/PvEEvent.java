/*
 * Listens for entity deaths and, when a player did the killing, finds the dead mob's row in a
 * fixed table, reads that mob's chance from the plug-in's configuration, rolls against it and
 * drops a labelled head where the mob died. The table is read-only and is the only state besides
 * the plug-in reference, so each death is handled on its own, with a new Random for each matched
 * death. The chance is read through plugin.getConfig() on every kill rather than cached here, so a
 * reloaded configuration counts from the next death on.
 */
package gq.chaosdev.chaosskulls;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Drops the head of a mob killed by a player at the chance configured for that mob, with the
 * owner and label BlockEvent gives it, so that placing the head and breaking it gives the same
 * label again.
 */
public class PvEEvent implements Listener{

    // Mob, SKULL_ITEM data value, skull owner and label. A mob's chance in config.yml is under its
    // label without spaces, e.g. "IronGolem". Players are not listed: PvPEvent drops their skulls.
    private static final Object[][] HEADS = {
        {EntityType.PIG, 3, "MHF_Pig", "Pig"},
        {EntityType.SHEEP, 3, "MHF_Sheep", "Sheep"},
        {EntityType.COW, 3, "MHF_Cow", "Cow"},
        {EntityType.CHICKEN, 3, "MHF_Chicken", "Chicken"},
        {EntityType.SQUID, 3, "MHF_Squid", "Squid"},
        {EntityType.WOLF, 3, "MHF_Wolf", "Wolf"},
        {EntityType.MUSHROOM_COW, 3, "MHF_MushroomCow", "Mushroom Cow"},
        {EntityType.OCELOT, 3, "MHF_Ocelot", "Ocelot"},
        {EntityType.HORSE, 3, "SamplePlayer1", "Horse"},
        {EntityType.RABBIT, 3, "SamplePlayer2", "Rabbit"},
        {EntityType.VILLAGER, 3, "MHF_Villager", "Villager"},
        {EntityType.IRON_GOLEM, 3, "MHF_Golem", "Iron Golem"},
        {EntityType.SNOWMAN, 3, "SamplePlayer3", "Snow Golem"},
        {EntityType.BAT, 3, "SamplePlayer4", "Bat"},
        {EntityType.SPIDER, 3, "MHF_Spider", "Spider"},
        {EntityType.SLIME, 3, "MHF_Slime", "Slime"},
        {EntityType.GHAST, 3, "MHF_Ghast", "Ghast"},
        {EntityType.PIG_ZOMBIE, 3, "MHF_PigZombie", "Pigman"},
        {EntityType.ENDERMAN, 3, "MHF_Enderman", "Enderman"},
        {EntityType.SILVERFISH, 3, "SamplePlayer5", "Silverfish"},
        {EntityType.BLAZE, 3, "MHF_Blaze", "Blaze"},
        {EntityType.MAGMA_CUBE, 3, "MHF_LavaSlime", "Magmacube"},
        {EntityType.WITCH, 3, "MHF_Witch", "Witch"},
        {EntityType.ENDERMITE, 3, "MHF_Endermite", "Endermite"},
        {EntityType.GUARDIAN, 3, "MHF_Guardian", "Guardian"},
        {EntityType.ELDER_GUARDIAN, 3, "MHF_EGuardian", "Elder Guardian"},
        {EntityType.ENDER_DRAGON, 3, "SamplePlayer6", "Ender Dragon"},
        {EntityType.WITHER, 3, "MHF_Wither", "Wither Boss"},
        // The mob heads of their own: no owner, as BlockEvent copies none from their blocks.
        {EntityType.CREEPER, 4, null, "Creeper"},
        {EntityType.SKELETON, 0, null, "Skeleton"},
        {EntityType.ZOMBIE, 2, null, "Zombie"},
    };

    /**
     * The plug-in whose configuration supplies the drop chances; set once by the constructor and
     * never null-checked, so a null instance fails at the first kill whose mob is in the table.
     */
    ChaosSkulls plugin;
    public PvEEvent(ChaosSkulls instance){
        plugin = instance;
    }
    @EventHandler
    public void onKill(EntityDeathEvent e) {
        // getKiller() is null for a death without a killer, and instanceof is false for null, so
        // such deaths drop nothing. A player victim passes this test but finds no row, as PLAYER
        // is not in HEADS.
        if (e.getEntity().getKiller() instanceof Player) {
            for (Object[] head : HEADS) {
                // Enum constants compare safely by identity. The loop does not break, but every
                // EntityType appears only once in HEADS, so at most one row matches and at most
                // one head drops.
                if (e.getEntity().getType() == head[0]) {
                    // The label serves as both config key and display name: "Mushroom Cow" reads
                    // the key MushroomCow and names the item "Mushroom Cow Skull".
                    String label = (String) head[3];
                    // Rolled as PvPEvent rolls Player: the chance is configpercent in 100.
                    int configpercent = plugin.getConfig().getInt(label.replace(" ", ""));
                    Random ran = new Random();
                    // nextInt(100) gives 0 to 99 and the head drops when i < configpercent, so 100
                    // or more always drops and 0 or below never does; at 25 it drops for i from 0
                    // to 24, one kill in four on average. A key missing from the file and the
                    // defaults reads as 0, so that mob never drops.
                    int i = ran.nextInt(100);
                    if (i < configpercent) {
                        // The row's data value picks the kind of skull, e.g. 3 for a player-style
                        // head and 4 for a creeper; it is stored as Integer and narrowed to the
                        // short the constructor takes.
                        ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, ((Integer) head[1]).shortValue());
                        // A SKULL_ITEM's meta is a SkullMeta, which the cast on the owner line
                        // relies on; the creeper, skeleton and zombie rows set a null owner there.
                        ItemMeta skullMeta = skull.getItemMeta();
                        // The yellow colour code goes before the label, so the pig row names the
                        // item "§ePig Skull".
                        skullMeta.setDisplayName(ChatColor.YELLOW + label + " Skull");
                        ((SkullMeta) skullMeta).setOwner((String) head[2]);
                        // getItemMeta hands out a copy, so without writing it back the name and
                        // owner set above would be lost.
                        skull.setItemMeta(skullMeta);
                        Location deathlocation = e.getEntity().getLocation();
                        // dropItem places the head exactly at the death location, with no random
                        // scatter.
                        deathlocation.getWorld().dropItem(deathlocation, skull);
                    }
                }
            }
        }
    }
}
