// Stand-in for Bukkit's Player: its UUID comes from its name, as on an offline-mode server.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public record Player(String getName, Set<String> permissions, Location getLocation) implements CommandSender {
	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName).getBytes()); }
	public World getWorld() { return getLocation.getWorld(); }
}
