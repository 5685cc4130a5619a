/*
 * Enforces per-action permissions by cancelling block breaking and placing, chat, item drops,
 * player attacks on entities, leashing, enchanting and configured commands for players who lack
 * the matching node. Each handler reads its message from the plugin config at event time, so a
 * config reload takes effect without re-registering the listener. Messages get "&" turned into the
 * "§" colour marker and "%prefix%" replaced with the plugin's prefix before sending. The command
 * handler also reads the BlockedCmds list that MainCmd edits.
 */
package BrameVik.main;

import java.util.List;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerLeashEntityEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Events implements Listener{
	  /**
	   * Supplies both the live configuration and the prefixPlugin text used in every message.
	   */
	  private BrameVikMain plugin;
	  
	  public Events(BrameVikMain plugin) {
		    this.plugin = plugin;
		  }
	  
	  
	  @EventHandler
	  public void blockBreak(BlockBreakEvent ev) {
		  Player p = ev.getPlayer();
		  // Players holding the node pass through untouched; only those without it are told off
		  // and blocked.
		  if(!p.hasPermission("BrameVik.block.break")) {
			  String error = plugin.getConfig().getString("messages.error.block.break");
			  // The config uses "&" colour codes, which the client only renders after conversion
			  // to "§".
			  error = error.replace("&", "§");
			  error = error.replace("%prefix%", plugin.prefixPlugin);
			  p.sendMessage(error);
			  // An audible cue accompanies the denial for block and enchant actions; chat, drops,
			  // damage and leash denials send text only.
			  p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
			  // Cancelling stops the block from being removed and its drops from appearing.
			  ev.setCancelled(true);		  
	  			}		  
		  }
	  
	  @EventHandler
	  public void blockPlace(BlockPlaceEvent ev) {
		  Player p = ev.getPlayer();
		  if(!p.hasPermission("BrameVik.block.place")) {
			  String error = plugin.getConfig().getString("messages.error.block.place");
			  error = error.replace("&", "§");
			  error = error.replace("%prefix%", plugin.prefixPlugin);
			  p.sendMessage(error);
			  p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
			  ev.setCancelled(true);
	  			}		  
	  }
	  

	  @EventHandler
	  public void ChatEvent(PlayerChatEvent ev) {
		  Player p = ev.getPlayer();
		  if(!p.hasPermission("BrameVik.chat.send")) {
			  String error = plugin.getConfig().getString("messages.error.chat.send");
			  error = error.replace("&", "§");
			  error = error.replace("%prefix%", plugin.prefixPlugin);
			  p.sendMessage(error);
			  // The message is dropped before it reaches any recipient, while the sender still
			  // sees the error.
			  ev.setCancelled(true);

		  }
	  }
	  
	  
	  @EventHandler
	  public void DropItem(PlayerDropItemEvent ev) {
		  Player p = ev.getPlayer();
		  if(!p.hasPermission("BrameVik.item.drop")) {
			  String error = plugin.getConfig().getString("messages.error.item.drop");
			  error = error.replace("&", "§");
			  error = error.replace("%prefix%", plugin.prefixPlugin);
			  p.sendMessage(error);
			  ev.setCancelled(true);
		  }
	  }
	  
	  
	  @EventHandler
	  public void DamageEntity(EntityDamageByEntityEvent ev) {
		  // Only player attackers are subject to this permission
		  if(!(ev.getDamager() instanceof Player)) return;
		  Player p = (Player) ev.getDamager();
		  if(!p.hasPermission("BrameVik.entity.damage")) {
			  String error = plugin.getConfig().getString("messages.error.entity.damage");
			  error = error.replace("&", "§");
			  error = error.replace("%prefix%", plugin.prefixPlugin);
			  p.sendMessage(error);
			  ev.setCancelled(true);
		  }
	  }
	  
	  @EventHandler
	  public void LeashEntity(PlayerLeashEntityEvent ev) {
		  Player p = ev.getPlayer();
		  if(!p.hasPermission("BrameVik.entity.leash")) {
			  String error = plugin.getConfig().getString("messages.error.entity.leash");
			  error = error.replace("&", "§");
			  error = error.replace("%prefix%", plugin.prefixPlugin);
			  p.sendMessage(error);
			  ev.setCancelled(true);
		  }
	  }
	  
	  @EventHandler
	  public void enchantEvent(EnchantItemEvent ev) {
		  // Enchanting uses the enchanter rather than a generic player getter.
		  Player p = ev.getEnchanter();
		  if(!p.hasPermission("BrameVik.enchant")) {
			  String error = plugin.getConfig().getString("messages.error.enchant");
			  error = error.replace("&", "§");
			  error = error.replace("%prefix%", plugin.prefixPlugin);
			  p.sendMessage(error);
			  p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_PLACE, 1, 1);
			  ev.setCancelled(true);

		  }
	  }
	  
	  
	  
	  @EventHandler
	  public void cmdsevent(PlayerCommandPreprocessEvent ev) {
		  Player p = ev.getPlayer();
		  // Splitting on any whitespace run means "/give  Steve" yields the label in parts[0]
		  // regardless of extra spaces.
		  String[] parts = ev.getMessage().trim().split("\\s+");
		  // Every slash is stripped, so "/tp" becomes "tp".
		  String label = parts.length > 0 ? parts[0].replace("/", "") : "";
		  // lastIndexOf returns -1 when there is no namespace, making base equal to label;
		  // "minecraft:give" gives base "give".
		  String base = label.substring(label.lastIndexOf(':') + 1);
		  // The list is reread on each command, so additions made through MainCmd apply
		  // immediately.
		  List<String> list = plugin.getConfig().getStringList("BlockedCmds");
		  for (String s1 : list) {
			  // The full label is tried before the unnamespaced base, so an entry "minecraft:give"
			  // matches only that form, while an entry "give" matches both "/give" and
			  // "/minecraft:give"; comparison ignores case.
			  String matched = s1.equalsIgnoreCase(label) ? label : (s1.equalsIgnoreCase(base) ? base : null);
			  // The permission suffix is the text that matched, e.g. "BrameVik.command.give" for
			  // "/minecraft:give" blocked via "give".
			  if(matched != null&&!p.hasPermission("BrameVik.command."+matched)) {
				  String error = plugin.getConfig().getString("messages.error.blockcmd");
				  error = error.replace("&", "§");
				  // "%command%" is filled with the matched label or base rather than the raw typed
				  // text.
				  error = error.replace("%command%", matched);
				  error = error.replace("%prefix%", plugin.prefixPlugin);
				  p.sendMessage(error);
				  ev.setCancelled(true);
			  }
		  }
	  }
	  
	}
