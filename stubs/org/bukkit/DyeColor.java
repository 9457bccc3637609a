// Stand-in for the game server's API: dye colours and their item data values.
package org.bukkit;

public enum DyeColor {
	GREEN(2);

	private final byte data;

	DyeColor(int data) {
		this.data = (byte) data;
	}

	public byte getData() {
		return data;
	}
}
