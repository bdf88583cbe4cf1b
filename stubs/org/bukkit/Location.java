// Stand-in for Bukkit's Location.
package org.bukkit;

public record Location(World getWorld, int getBlockX, double getY, int getBlockZ) {}
