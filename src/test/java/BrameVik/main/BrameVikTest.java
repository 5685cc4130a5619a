/*
 * Drives the built plugin through the Server stub, loaded from target/classes with its config at
 * target/BrameVik/config.yml. Each test deletes that file first, so starting the server copies the
 * default config again; restart builds a new server to show that what reached disk survives. check
 * matches only the tail of all replies joined by newlines, ending with the closing cancelled or
 * allowed line.
 */
package BrameVik.main;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.*;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.*;

public class BrameVikTest {
	static final String ADMIN = "ann:BrameVik.cmds.bramevik /bramevik ";
	final Path config = Path.of("target/BrameVik/config.yml");
	Server server;

	@Before
	public void start() throws Exception {
		Files.deleteIfExists(config);
		restart();
	}

	void restart() throws Exception {
		server = new Server(new File("target/classes"));
	}

	void check(String line, String end) throws Exception {
		String out = String.join("\n", server.play(line));
		assertTrue(out, out.endsWith(end));
	}

	@Test
	public void startWritesConfigOnce() throws Exception {
		check("bob chat", "§8[§cBrameVik§8] §cYou can not chat!\ncancelled");
		// Written after the first start, so it replaces the copied default; %prefix% then gives
		// §aHub plus the space before "no".
		Files.writeString(config, "prefix: '&aHub '\nmessages: {error: {chat: {send: '%prefix%no'}}}");
		restart();
		check("bob chat", "§aHub no\ncancelled");
	}

	@Test
	public void actionsNeedPermission() throws Exception {
		// Pairs of an action and the permission under BrameVik. that allows it, so the loop steps
		// by two.
		String[] c = "break block.break place block.place chat chat.send drop item.drop attack entity.damage leash entity.leash enchant enchant".split(" ");
		for (int i = 0; i < c.length; i += 2) {
			// Break, place and enchant denials also play the anvil sound, which the Player stub
			// records as a reply line.
			check("bob " + c[i], (c[i].matches("break|place|enchant") ? "!\nsound BLOCK_ANVIL_PLACE" : "!") + "\ncancelled");
			assertEquals(List.of("allowed"), server.play("bob:BrameVik." + c[i + 1] + " " + c[i]));
		}
		// A damager that is not a player must leave the attack uncancelled.
		EntityDamageByEntityEvent attack = new EntityDamageByEntityEvent(new Entity() {});
		server.getPluginManager().callEvent(attack);
		assertFalse(attack.isCancelled());
	}

	@Test
	public void blockedCommandsNeedPermission() throws Exception {
		check("bob /pl", "§6/pl §cis blocked!\ncancelled");
		check("bob /bukkit:plugins", "§6/plugins §cis blocked!\ncancelled");
		assertEquals(List.of("allowed"), server.play("bob:BrameVik.command.pl /pl"));
	}

	@Test
	public void bramevikNeedsPermission() throws Exception {
		// Without permission the command event is not cancelled; the executor itself replies with
		// the refusal.
		check("bob /bramevik", "] §cYou do not have permission to use this command!\nallowed");
		check(ADMIN, "SampleDev\n§6Use /bramevik help\nallowed");
		check(ADMIN + "help", "Unlock a command\nallowed");
	}

	@Test
	public void reload() throws Exception {
		Files.writeString(config, Files.readString(config).replace("not chat", "not talk"));
		check(ADMIN + "reload", "Config reloaded!\nallowed");
		check("bob chat", "not talk!\ncancelled");
	}

	@Test
	public void addBlockedCmd() throws Exception {
		check(ADMIN + "addblockedcmd", "<Command>\nallowed");
		// Stored lowercased, so adding fly again counts as a duplicate; the restart below shows
		// the block was saved.
		check(ADMIN + "addblockedcmd Fly", "§bfly§a has been blocked.\nallowed");
		check(ADMIN + "addblockedcmd fly", "already blocked!\nallowed");
		restart();
		check("bob /fly", "cancelled");
	}

	@Test
	public void removeBlockedCmd() throws Exception {
		// PL is stored upper case, yet removing PL matches it and the reply shows pl.
		Files.writeString(config, "prefix: ''\nBlockedCmds: [PL]");
		restart();
		check(ADMIN + "removeblockedcmd", "<Command>\nallowed");
		check(ADMIN + "removeblockedcmd fly", "hasn't blocked!\nallowed");
		check(ADMIN + "removeblockedcmd PL", "§bpl§a has been unlocked.\nallowed");
		restart();
		assertEquals(List.of("allowed"), server.play("bob /pl"));
	}
}
