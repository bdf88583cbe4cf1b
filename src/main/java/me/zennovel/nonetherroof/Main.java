package me.zennovel.nonetherroof;

import java.util.HashMap;
import java.util.UUID;
import java.util.logging.Logger;

import me.zennovel.bstats.Metrics;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin implements Listener {
	// Count how long a player has been on the Nether roof
	private HashMap<UUID, Integer> playerRoofTimeCounter = new HashMap<UUID, Integer>();
	private Logger logger;
	
	// Plugin has been enabled; registering events and starting scheduler which executes every second
	@Override
	public void onEnable() {
		logger = this.getLogger();
		logger.info("NoNetherRoof has been enabled!");
		
		// Keys missing from the saved config take their bundled defaults.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		getServer().getPluginManager().registerEvents(this, this);
		new Metrics(this);
		
		BukkitScheduler scheduler = getServer().getScheduler();
		scheduler.scheduleSyncRepeatingTask(this, new Runnable () {
			@Override
			public void run () {
				for (Player player : getServer().getOnlinePlayers()) {
					// Continue to next player if they have bypass permission
					if (player.hasPermission("nonetherroof.bypass")) continue;
					Location loc = player.getLocation();
					World world = player.getWorld();
					// Continue to next player if world is disabled
					if (getConfig().getStringList("disabledWorlds").contains(world.getName())) continue;
					// The biome is taken from the block X and Z only; height is not considered.
					Biome biome = world.getBiome(loc.getBlockX(), loc.getBlockZ());
					// Continue to next player if biome isn't nether
					if (!biome.name().equals("NETHER")) continue;
					// Reset counter and continue to next player if not above maxHeight
					if (loc.getY() <= getConfig().getInt("maxHeight")) {
						// Going to maxHeight or lower re-arms the countdown, so a player who goes
						// back up is punished again.
						playerRoofTimeCounter.put(player.getUniqueId(), getConfig().getInt("punishAfter"));
						continue;
					}
					
					// Add player if not in HashMap already
					if (playerRoofTimeCounter.get(player.getUniqueId()) == null) {
						playerRoofTimeCounter.put(player.getUniqueId(), getConfig().getInt("punishAfter"));
					}
					
					Integer seconds = playerRoofTimeCounter.get(player.getUniqueId());

					// Countdown example with punishAfter 3: "multipleSeconds" is sent at 3 and 2,
					// "oneSecond" at 1, and punishments run at 0. From -1 down nothing is sent;
					// the counter keeps falling until the player drops to maxHeight or below.
					if (seconds == 1) {
						// Send message we are taking some action after one more second of being on the roof
						String msg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("oneSecond"));
						msg = msg.replaceAll("%player%", player.getName());
						player.sendMessage(msg);
					} else if (seconds > -1) {
						if (seconds == 0) {
							// Player has been on roof enough time that the plugin takes punishments
							ConsoleCommandSender console = getServer().getConsoleSender();
							// Execute punishments from list
							for (String command : getConfig().getStringList("punishments")) {
								// Replace %player% placeholder
								command = command.replaceAll("%player%", player.getName());
								// Set user to -1 so punishments won't be issued again
								playerRoofTimeCounter.put(player.getUniqueId(), -1);
								// Execute punishments from list
								Bukkit.dispatchCommand(console, command);
							}
						} else {
							// Send message we are taking some action after multiple more seconds of being on the roof
							String msg = ChatColor.translateAlternateColorCodes('&', getConfig().getString("multipleSeconds"));
							msg = msg.replaceAll("%player%", player.getName());
							msg = msg.replaceAll("%seconds%", seconds.toString());
							player.sendMessage(msg);
						}
					}
					
					// Decrement counter
					seconds--;
					playerRoofTimeCounter.put(player.getUniqueId(), seconds);
				}
			}
		}, 0L, 20);
	}
	
	// Plugin has been disabled
	public void onDisable(){
		logger.info("NoNetherRoof has been disabled!");
	}
	
	// Player joined the server, add them to the HashMap
	@EventHandler
	public void playerJoin(PlayerJoinEvent e) {
		playerRoofTimeCounter.put(e.getPlayer().getUniqueId(), getConfig().getInt("punishAfter"));
	}
	
	// Player left the server, remove them from the HashMap to save memory
	@EventHandler
	public void playerLeave(PlayerQuitEvent e) {
		if (playerRoofTimeCounter.get(e.getPlayer().getUniqueId()) != null) playerRoofTimeCounter.remove(e.getPlayer().getUniqueId());
	}
	
	// Handle our sole command
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("nnrreload")) {
			// The console may always reload, even without the permission.
			if (sender.hasPermission("nonetherroof.reload") || sender instanceof ConsoleCommandSender) {
				reloadConfig();
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("reloadedMessage")));
				return true;
			}
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("noReloadPermsMessage")));
			return true;
		}
		// Returning false tells Bukkit the command was not handled.
		return false;
	}
}
