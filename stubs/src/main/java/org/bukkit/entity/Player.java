// Stand-in for the Bukkit server API: a player, with his permissions and his inventory; what he is
// told is printed as "[<name>] <text>".
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Collection<String> permissions, Location location, PrintStream out) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.permissions = new HashSet<String>(permissions);
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public boolean hasPermission(String permission) {
        // Only the exact names given count, where Bukkit also grants permissions by default, to
        // operators and through child permissions.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }
}
