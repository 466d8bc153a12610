// Stand-in for the Bukkit server API: the options of a configuration. Missing keys are read from
// the defaults either way; copyDefaults only says they belong in the file when it is saved.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    private boolean copyDefaults;

    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
