/*
 * Exercises the plugin through the Server class's console: each test plays lines that join
 * players, grant op or permissions, move them, fill inventories or kill them, and issue slash
 * commands, then checks the printed chat or the plugin's state. The server made on the first play
 * call lasts for the rest of that test. Expected messages join ChatColor codes with text, and
 * locations compare as x y z strings.
 */
package gdc.nrs23.gamemanager;

import static org.bukkit.ChatColor.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

public class GameManagerTest {

	Server server;

	/** Plays console lines in the stand-in server and returns what they printed. */
	String play(String... lines) throws Exception {
		// System.out goes to a buffer so that all chat and actions printed by the server can be
		// returned, and the finally block restores it even when a line throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			// Made only on the first call, so later play calls in one test keep its players and
			// plugin state; JUnit makes a new test instance, and so a new server, for each test.
			if (server == null) {
				server = new Server();
			}
			for (String line : lines) {
				server.console(line);
			}
		} finally {
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	/**
	 * Fails at the first missing text and shows the whole output as the failure message.
	 */
	static void shows(String out, String... texts) {
		for (String text : texts) {
			assertTrue(out.contains(text), out);
		}
	}

	Main plugin() {
		return (Main) server.plugin;
	}

	String at(String name) {
		return server.getPlayer(name).getLocation().toString();
	}

	@Test
	void enables() throws Exception {
		play();
		assertTrue(plugin().spectators.isEmpty());
	}

	@Test
	void tubeNeedsOpOrPermission() throws Exception {
		String out = play("join alice", "join bob", "join carol", "op alice", "perm bob gm.tubecreate", "alice /tube", "bob /tube", "carol /tube");
		shows(out, "[bob] " + GREEN + "Tube Created!", "[carol] " + RED + "You don't have permission!");
		assertEquals(2, plugin().deploy.tubes.size());
	}

	@Test
	void deployPairsPlayersWithTubesByIndex() throws Exception {
		// The first tube is at spawn, 0 64 0, and the second at 5 70 5. After the deploy, alice
		// stays at 9 9 9, bob stands on the second tube and carol stays on the first tube's spot.
		play("join alice", "join bob", "join carol", "op alice", "alice /tube", "move alice 5 70 5", "alice /tube", "move alice 9 9 9");
		shows(play("carol /deploy"), "[carol] " + RED + "You don't have permission!");
		assertEquals("0.0 64.0 0.0", at("bob"));
		shows(play("put bob bread 2", "perm carol gm.ready", "carol /deploy"), "bob's inventory emptied");
		assertEquals("9.0 9.0 9.0", at("alice"));
		assertEquals("5.0 70.0 5.0", at("bob"));
		assertEquals("0.0 64.0 0.0", at("carol"));
		assertNull(server.getPlayer("bob").getInventory().getContents()[0]);
	}

	@Test
	void giftReachesItsRecipientOnce() throws Exception {
		String out = play("join alice", "join bob", "op alice", "alice /giftto nobody", "alice /giftto bob", "close alice", "bob /gift");
		shows(out, "[alice] " + RED + "Player not found.", "[alice] " + RED + "Gift cancelled.", "[bob] " + RED + "You have not recieved a gift.");
		// BOB finds bob because getPlayer ignores case, and the second /gift finds nothing, so a
		// gift is handed over once.
		out = play("alice /giftto BOB", "put alice diamond 4", "close alice", "bob /gift", "bob /gift");
		shows(out, "[bob] " + GREEN + "You have recieved a gift.", "bob opens Gift: 4 DIAMOND\n[bob] " + RED + "You have not recieved a gift.");
	}

	@Test
	void flyNeedsOpAndPermission() throws Exception {
		// gm.fly alone leaves flight off; once alice is op, two /fly calls turn it on and back
		// off.
		play("join alice", "perm alice gm.fly", "alice /fly");
		assertFalse(server.getPlayer("alice").getAllowFlight());
		shows(play("op alice", "alice /fly", "alice /fly"), "[alice] " + GREEN + "Flying has been Enabled", "[alice] " + GREEN + "Flying has been Disabled");
		assertFalse(server.getPlayer("alice").getAllowFlight());
	}

	@Test
	void clearSpectatorsNeedsAdminOrOpWithPermission() throws Exception {
		// alice has gm.specwipe but is not op, so bob stays a spectator; gm.admin alone lets bob
		// clear the list.
		play("join alice", "join bob", "perm alice gm.specwipe", "die bob", "alice /clearspectators");
		assertEquals(1, plugin().spectators.size());
		shows(play("perm bob gm.admin", "bob /clearspectators"), "[bob] " + GREEN + "Cleared Spectators");
		assertTrue(plugin().spectators.isEmpty());
	}

	@Test
	void deathMakesSpectatorAndSoundsCannon() throws Exception {
		shows(play("join alice", "join bob", "die bob"), "alice hears EXPLODE", "bob hears EXPLODE");
		assertEquals("bob", plugin().spectators.get(0).getName());
	}

	@Test
	void startTellsEveryone() throws Exception {
		shows(play("join alice", "join bob", "/start"), "[alice] " + GOLD + "Let the games begin!", "[bob] " + GOLD + "Let", "[bob] " + GREEN + "Listen out for the cannon");
		assertTrue(plugin().lobby.isEmpty());
	}

	@Test
	void executeKillsTarget() throws Exception {
		String out = play("join alice", "join bob", "join carol", "perm alice gm.admin", "carol /execute bob", "alice /execute", "alice /execute zed", "alice /execute bob");
		shows(out, "[carol] " + RED + "You don't have permission!", "[alice] " + RED + "You need to specify a player", "[alice] " + RED + "Couldn't find player",
				"bob gets WITHER", "bob gets BLINDNESS", "bob gets CONFUSION", "[bob] " + RED + "alice" + RED + "Had you", "[carol] " + YELLOW + "aliceHad" + YELLOW + "bobExecuted");
		assertEquals("bob", plugin().spectators.get(0).getName());
	}

	@Test
	void deploySkipsTheDead() throws Exception {
		// Both tubes are at 1 1 1, but bob is dead, so the deploy leaves him at spawn.
		play("join alice", "join bob", "op alice", "move alice 1 1 1", "alice /tube", "alice /tube", "die bob", "/deploy");
		assertEquals("0.0 64.0 0.0", at("bob"));
	}
}
