// Stand-in for the Bukkit server API: the materials the plug-in and the stand-in world use.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), WATER(false), SIGN_POST(false), SKULL(false), SKULL_ITEM(false);

    private final boolean solid;

    Material(boolean solid) {
        this.solid = solid;
    }

    public boolean isSolid() {
        return solid;
    }
}
