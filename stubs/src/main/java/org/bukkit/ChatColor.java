// Stand-in for the Bukkit server API: chat colours, printed as section-sign colour codes.
package org.bukkit;

public enum ChatColor {
    DARK_RED('4'), GREEN('a'), GRAY('7'), WHITE('f'), YELLOW('e'), ITALIC('o');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
