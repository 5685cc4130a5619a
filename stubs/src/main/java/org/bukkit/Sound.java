// Stand-in for Bukkit's Sound.
package org.bukkit;

public enum Sound {
	BLOCK_ANVIL_PLACE
}
