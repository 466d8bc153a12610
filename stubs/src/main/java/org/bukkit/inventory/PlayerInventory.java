// Stand-in for the Bukkit server API: the items a player holds.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> contents = new ArrayList<ItemStack>();

    /** Adds the items; none is left over, so the map of those that did not fit is empty. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        contents.addAll(Arrays.asList(items));
        return new HashMap<Integer, ItemStack>();
    }

    public ItemStack[] getContents() {
        return contents.toArray(new ItemStack[0]);
    }
}
