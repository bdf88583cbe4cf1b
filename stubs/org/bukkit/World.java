// Stand-in for Bukkit's World: one named *_nether is all NETHER biome, any other all PLAINS.
package org.bukkit;

import org.bukkit.block.Biome;

public record World(String getName) {
	public Biome getBiome(int x, int z) { return getName.endsWith("_nether") ? Biome.NETHER : Biome.PLAINS; }
}
