// Stand-in for the Bukkit server API: a snapshot of a block.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState implements Cloneable {

    private final Block block;
    private final Material type;

    public BlockState(Block block, Material type) {
        this.block = block;
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    /** Writes this snapshot to the world, unless the block has since become another material. */
    public boolean update() {
        if (block.getType() != type) {
            return false;
        }
        block.getWorld().setStoredState(block, copy());
        return true;
    }

    BlockState copy() {
        try {
            return (BlockState) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
