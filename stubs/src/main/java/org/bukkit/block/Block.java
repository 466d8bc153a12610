// Stand-in for the Bukkit server API: one block of a world, read and written through the world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;

/**
 * equals is not overridden, so two Blocks for one spot are unequal here, unlike Bukkit's blocks,
 * which compare by world and coordinates.
 */
public class Block {

    private final World world;
    private final int x, y, z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return world.getStoredState(this).getType();
    }

    /** Replaces the block with a fresh one of that material: a blank sign, a skeleton skull. */
    public void setType(Material type) {
        BlockState state;
        if (type == Material.SIGN_POST) {
            state = new Sign(this);
        } else if (type == Material.SKULL) {
            state = new Skull(this, SkullType.SKELETON, null);
        } else {
            state = new BlockState(this, type);
        }
        world.setStoredState(this, state);
    }

    /** A snapshot: later changes to the block do not change it, nor it the block until update(). */
    public BlockState getState() {
        return world.getStoredState(this).copy();
    }

    public boolean isLiquid() {
        return getType() == Material.WATER;
    }
}
