// Stand-in for Bukkit's scheduler.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<>(); // next tick, period
	private long tick;

	/**
	 * Returns no task id, unlike Bukkit; ticks advance only through pass.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) { tasks.put(task, new long[] {tick + delay, period}); }

	public void pass(long ticks) { for (long end = tick + ticks; tick < end; tick++) tasks.forEach((task, at) -> { if (at[0] == tick) { at[0] += at[1]; task.run(); } }); }
}
