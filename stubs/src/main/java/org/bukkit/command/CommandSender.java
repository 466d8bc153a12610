// Stand-in for the Bukkit server API: a player or the console, who runs commands.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
