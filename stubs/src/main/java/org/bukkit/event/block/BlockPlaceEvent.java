// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class BlockPlaceEvent extends Event {
	/**
	 * Bukkit's constructor also takes the blocks and the item.
	 */
	public BlockPlaceEvent(Player player) { super(player); }
}
