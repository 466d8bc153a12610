// Stand-in for the Bukkit server API: the base of a plug-in's main class, wired by the server to
// its data folder and its commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private File dataFolder;
    private Map<String, Command> commands;
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public final void init(File dataFolder, Map<String, Command> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** The data folder's config.yml, with the plug-in's own config.yml as its defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        File file = new File(dataFolder, "config.yml");
        try {
            // An unreadable or malformed config.yml throws here, whereas Bukkit's
            // YamlConfiguration.loadConfiguration logs the error and gives an empty configuration.
            config = new FileConfiguration(load(file.exists() ? new FileInputStream(file) : null), load(resource("config.yml")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the plug-in's own config.yml to the data folder, only when it is not there yet. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try (InputStream in = resource("config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private InputStream resource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    private static Map<String, Object> load(InputStream in) throws IOException {
        if (in == null) {
            return new HashMap<String, Object>();
        }
        try (InputStream stream = in) {
            Map<String, Object> values = new Yaml().load(stream);
            return values != null ? values : new HashMap<String, Object>();
        }
    }
}
