// Stand-in for the Bukkit server API: the items a player holds.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerInventory {

    private final List<ItemStack> contents = new ArrayList<ItemStack>();

    public void addItem(ItemStack... items) {
        // Appends unmerged and unbounded, unlike Bukkit's inventory.
        contents.addAll(Arrays.asList(items));
    }

    public ItemStack[] getContents() {
        return contents.toArray(new ItemStack[0]);
    }
}
