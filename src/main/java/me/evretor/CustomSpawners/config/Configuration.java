package me.evretor.CustomSpawners.config;

import java.io.File;
import java.io.IOException;

import me.evretor.CustomSpawners.main.Handler;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plugin's data folder. config.yml is written from the jar's default when it
 * is missing; any other missing file starts empty.
 */
public class Configuration {
    private Handler handler;
    private File file;
    private FileConfiguration data;

    public Configuration(Handler handler, String name) {
        this.handler = handler;
        if (name.equals("config.yml")) {
            handler.getCustomSpawners().saveDefaultConfig();
        }
        this.file = new File(handler.getCustomSpawners().getDataFolder(), name);
        this.data = YamlConfiguration.loadConfiguration(file);
    }

    public FileConfiguration getData() {
        return data;
    }

    public void saveData() {
        try {
            data.save(file);
        } catch (IOException e) {
            handler.getCustomSpawners().getLogger().severe("Could not save " + file + ": " + e.getMessage());
        }
    }
}
