/*
 * Plugin entry point: onEnable keeps the instance in a static field, registers the three
 * listeners, binds each of the three commands to its own Commands instance and writes the bundled
 * default config, while onDisable clears the static field.
 */
package gq.chaosdev.chaosskulls;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class ChaosSkulls extends JavaPlugin {

    private static ChaosSkulls plugin;

    @Override
    public void onEnable() {
        plugin = this;

        registerEvents(plugin, new PvEEvent(plugin), new BlockEvent(plugin),new PvPEvent(plugin));
        getCommand("chaosskulls").setExecutor(new Commands(plugin));
        getCommand("csget").setExecutor(new Commands(plugin));
        getCommand("csreload").setExecutor(new Commands(plugin));

        getConfig().options().copyDefaults(true);
        saveDefaultConfig();
    }

    @Override
    public void onDisable() {
        plugin = null;
    }

    public static void registerEvents(Plugin plugin, Listener... listeners) {
        for (Listener listener : listeners) {
            Bukkit.getServer().getPluginManager().registerEvents(listener, plugin);
        }
    }
    /**
     * Returns null before onEnable has run and after onDisable.
     */
    public static ChaosSkulls getPlugin() {
        return plugin;
    }
}
