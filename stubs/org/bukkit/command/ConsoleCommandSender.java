// Stand-in for Bukkit's console sender, named CONSOLE.
package org.bukkit.command;

import java.util.Set;

public record ConsoleCommandSender(String getName, Set<String> permissions) implements CommandSender {}
