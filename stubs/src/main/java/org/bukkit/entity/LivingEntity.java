// Stand-in for the Bukkit server API: a mob or a player, where it stands and who killed it.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class LivingEntity {

    private final EntityType type;
    private World world;
    private double x, y, z;
    private Player killer;

    public LivingEntity(EntityType type, Location location) {
        this.type = type;
        teleport(location);
    }

    public EntityType getType() {
        return type;
    }

    public World getWorld() {
        return world;
    }

    /** A new Location each call, so changing it does not move the entity. */
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public void teleport(Location location) {
        world = location.getWorld();
        // Keeps only block coordinates, where Bukkit keeps the exact position.
        x = location.getBlockX();
        y = location.getBlockY();
        z = location.getBlockZ();
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
