// Stand-in for the Bukkit server API: the static way to the running server.
package org.bukkit;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        // Overwrites any earlier server, where Bukkit's setServer throws once one is set.
        Bukkit.server = server;
    }
}
