// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Bukkit server;
	private Path configFile;
	private FileConfiguration config;

	public final void init(Bukkit server, Path dataFolder) { this.server = server; configFile = dataFolder.resolve("config.yml"); }
	public void onEnable() {}
	public void onDisable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public Bukkit getServer() { return server; }
	public Logger getLogger() { return Logger.getLogger(configFile.getParent().getFileName().toString()); }

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new FileConfiguration(new Yaml().load(getClass().getResourceAsStream("/config.yml")));
		try {
			if (Files.exists(configFile)) config.values.putAll(new Yaml().load(Files.readString(configFile)));
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void saveDefaultConfig() {
		try {
			Files.createDirectories(configFile.getParent());
			if (Files.notExists(configFile)) Files.copy(getClass().getResourceAsStream("/config.yml"), configFile);
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	@SuppressWarnings("unchecked")
	public record FileConfiguration(Map<String, Object> values) {
		public FileConfiguration options() { return this; }
		public FileConfiguration copyDefaults(boolean copy) { return this; } // nothing here saves
		public String getString(String path) { return (String) values.get(path); }
		/**
		 * A missing key throws here, where Bukkit gives 0; keys are flat, with no dotted paths
		 * into sections.
		 */
		public int getInt(String path) { return (int) values.get(path); }
		/**
		 * A missing key gives null here, not Bukkit's empty list.
		 */
		public List<String> getStringList(String path) { return (List<String>) values.get(path); }
	}
}
