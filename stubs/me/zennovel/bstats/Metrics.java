// Stand-in for the bStats client: its service can't be reached here, so it sends nothing.
package me.zennovel.bstats;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) {}
}
