// Stand-in for the game server's API: a spot in a world.
package org.bukkit;

public class Location {
	private final World world;
	private final int x, y, z;

	/**
	 * Coordinates are ints here, while Bukkit's Location holds doubles.
	 */
	public Location(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public String toString() {
		return x + "," + y + "," + z;
	}
}
