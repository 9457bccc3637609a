// Stand-in for the game server's API: dye colours with their wool and dye data values.
package org.bukkit;

public enum DyeColor {
	GREEN(13, 2);

	private final byte data, dyeData;

	DyeColor(int data, int dyeData) {
		this.data = (byte) data;
		this.dyeData = (byte) dyeData;
	}

	/** The wool data value. */
	public byte getData() {
		return data;
	}

	public byte getDyeData() {
		return dyeData;
	}
}
