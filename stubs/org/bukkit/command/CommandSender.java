// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import java.util.Set;

public interface CommandSender {
	String getName();
	Set<String> permissions();
	/**
	 * Only the explicit set counts here; Bukkit also applies operator status and permission
	 * defaults.
	 */
	default boolean hasPermission(String permission) { return permissions().contains(permission); }
	default void sendMessage(String message) { System.out.println("[" + getName() + "] " + message); }
}
