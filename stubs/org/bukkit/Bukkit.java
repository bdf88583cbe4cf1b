// Stand-in for the Bukkit server and its console.
package org.bukkit;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private final ConsoleCommandSender console = new ConsoleCommandSender("CONSOLE", Set.of());
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private JavaPlugin plugin;

	/**
	 * Bukkit exposes these as static methods; here they hang off a server instance, and the plugin
	 * argument of registerEvents is ignored.
	 */
	public Bukkit getPluginManager() { return this; }
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
	public BukkitScheduler getScheduler() { return scheduler; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	public ConsoleCommandSender getConsoleSender() { return console; }

	/**
	 * Bukkit runs the command and returns whether it was found; this only prints it.
	 */
	public static void dispatchCommand(CommandSender sender, String commandLine) { System.out.println(sender.getName() + " issued /" + commandLine); }

	public static void main(String[] args) throws Exception {
		Map<String, String> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		Bukkit server = new Bukkit();
		server.plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		server.plugin.init(server, Path.of("plugins", description.get("name")));
		server.plugin.onEnable();
		for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) server.run(in.nextLine().trim().split(" +"));
		server.plugin.onDisable();
	}

	private void run(String[] words) throws Exception {
		switch (words[0]) {
			case "tp" -> {
				Player player = new Player(words[1], permissions.computeIfAbsent(words[1], name -> new HashSet<>()), new Location(new World(words[2]), 0, Double.parseDouble(words[3]), 0));
				if (players.put(words[1], player) == null) call(new PlayerJoinEvent(player));
			}
			case "quit" -> call(new PlayerQuitEvent(players.remove(words[1])));
			case "perm" -> permissions.computeIfAbsent(words[1], name -> new HashSet<>()).add(words[2]);
			case "as" -> command(players.get(words[1]), Arrays.copyOfRange(words, 2, words.length));
			case "wait" -> scheduler.pass(20 * Long.parseLong(words[1]));
			default -> command(console, words);
		}
	}

	private void command(CommandSender sender, String[] words) {
		if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) dispatchCommand(sender, String.join(" ", words));
	}

	private void call(Object event) throws Exception {
		// Handlers match the event's exact class and run in registration order, without Bukkit's
		// priorities.
		for (Listener listener : listeners) for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(listener, event);
	}
}
