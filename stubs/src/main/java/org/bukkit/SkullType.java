// Stand-in for the Bukkit server API: skull block types, in the order of their SKULL_ITEM data values.
package org.bukkit;

public enum SkullType {
    SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER
}
