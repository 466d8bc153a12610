// Stand-in for the Bukkit server API: a flat world, solid stone up to y 63 and air above, that
// keeps the blocks set in it and the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

    private final Map<List<Integer>, BlockState> blocks = new HashMap<List<Integer>, BlockState>();
    private final List<Item> items = new ArrayList<Item>();

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    /** The stored state of a block; the ground and the air of the flat world are not stored. */
    public BlockState getStoredState(Block block) {
        BlockState state = blocks.get(key(block));
        return state != null ? state : new BlockState(block, block.getY() <= 63 ? Material.STONE : Material.AIR);
    }

    public void setStoredState(Block block, BlockState state) {
        blocks.put(key(block), state);
    }

    private static List<Integer> key(Block block) {
        return Arrays.asList(block.getX(), block.getY(), block.getZ());
    }

    /** The y of the first air block above the column's highest non-air block. */
    public int getHighestBlockYAt(Location location) {
        int y = 256;
        while (y > 0 && getBlockAt(location.getBlockX(), y - 1, location.getBlockZ()).getType() == Material.AIR) {
            y--;
        }
        return y;
    }

    public Block getHighestBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), getHighestBlockYAt(location), location.getBlockZ());
    }

    public Item dropItem(Location location, ItemStack item) {
        Item dropped = new Item(location, item);
        items.add(dropped);
        return dropped;
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        // Drops at the exact location, where Bukkit's dropItemNaturally offsets the item a little
        // at random.
        return dropItem(location, item);
    }

    /** The items dropped so far, which are then taken out of the world. */
    public List<Item> takeItems() {
        List<Item> taken = new ArrayList<Item>(items);
        items.clear();
        return taken;
    }
}
