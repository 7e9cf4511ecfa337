/*
 * Runs the plug-in through the stub server's line player and checks what it prints. Each test gets
 * a new server over a temporary plug-ins folder, so enabling starts with no config.yml. Within a
 * test, one server keeps its joined players and frozen state across play calls, while each play
 * call clears the captured output first.
 */
package me.cesar787.blockz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BlockzTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private Path config;

	@Before
	public void enable() throws Exception {
		server = new Server(new PrintStream(out, true, "UTF-8"), folder.getRoot());
		// Relies on the plug-in being named Blockz in plugin.yml, since the server puts its data
		// folder under that name.
		config = folder.getRoot().toPath().resolve("Blockz/config.yml");
	}

	/** Plays the lines and checks that the replies, without colour codes, hold each expected text. */
	private void play(String lines, String... expected) throws Exception {
		out.reset();
		// Lines are split on a comma followed by a space, so no single line may contain that pair.
		for (String line : lines.split(", ")) {
			server.line(line);
		}
		// Drops each section sign together with the character after it, which is the form the
		// colour stub prints.
		String replies = out.toString("UTF-8").replaceAll("\u00a7.", "");
		for (String text : expected) {
			assertTrue(replies, replies.contains(text));
		}
	}

	@Test
	public void enableWritesDefaultsAndKeepsEditedValues() throws Exception {
		assertEquals("website: domainname.com\nvote: votelinkhere\n", new String(Files.readAllBytes(config)));
		Files.write(config, "website: a.org\n".getBytes());
		// A second server over the same folder enables the plug-in again, which should keep the
		// edited website and add only the missing vote key.
		enable();
		assertEquals("website: a.org\nvote: votelinkhere\n", new String(Files.readAllBytes(config)));
		play("join a, a /site, a /vote", "[a] a.org\n[a] votelinkhere\n");
	}

	@Test
	public void reloadReadsTheFileOnlyWithPermission() throws Exception {
		Files.write(config, "website: a.org\n".getBytes());
		play("join a, a /blockzreload, a /site", "You do not have permission", "[a] domainname.com");
		// The mixed-case label reaches onCommand as typed, so this checks that the plug-in matches
		// it in any case.
		play("join b blockz.reload, b /BlockzReload, b /site", "file reloaded!", "[b] a.org");
	}

	@Test
	public void hideAndSprintNeedPermission() throws Exception {
		play("join a blockz.hide blockz.sprint, a /hide, a /sprint", "a: effect INVISIBILITY 500 1",
				"now invisible!", "a: effect SPEED 500 1", "Sprint activated!");
		String refused = "[b] [Blockz]You do not have permission for this command!\n";
		// Both refusals must follow the join back to back, so no effect line may be printed for b.
		play("join b, b /hide, b /sprint", "b joined\n" + refused + refused);
	}

	@Test
	public void freezeSelfToggles() throws Exception {
		play("join a blockz.freeze, join b, a /freeze, a move, b move", "You just froze yourself", "a could not move",
				"b moved");
		play("a /freeze, a move", "You unfroze yourself!", "a moved");
	}

	@Test
	public void freezeOthersTellsBoth() throws Exception {
		play("join a blockz.freeze.others, join b, a /freeze b, b move", "[a] [Blockz]You froze b!",
				"[b] [Blockz]You were frozen by a!", "b could not move");
		// c never joined, so the plug-in reports it as offline.
		play("a /freeze b, b move, a /freeze c", "[a] [Blockz]You unfroze b!", "[b] [Blockz]You were unfrozen by a!",
				"b moved", "isn't online, a!");
	}

	@Test
	public void freezeRefusalsAndUsage() throws Exception {
		// b holds both permissions but gives two arguments, so it gets the usage text; a never
		// froze, so it still moves.
		play("join a, join b blockz.freeze blockz.freeze.others, a /freeze, a /freeze b, b /freeze a b, a move",
				"permission to freeze yourself!", "permission to freeze other people!", "usage is /freeze [player]!",
				"a moved");
	}

	@Test
	public void healSelf() throws Exception {
		play("join a blockz.h, a /h", "a: health 20.0\na: food 20\na: fire ticks 0\n[a] [Blockz]You have been healed!");
	}

	@Test
	public void healOthersAndRefusals() throws Exception {
		// The console sender is the server itself, which prints messages without a name prefix and
		// grants every permission.
		play("join a blockz.h.others, join b, a /h b, a /h c, b /h, b /h a, CONSOLE /h b", "b: health 20.0",
				"[b] [Blockz]You have been healed by a", "[a] [Blockz]You healed b", "That player isn't online!",
				"permission to heal yourself!", "permission to heal others!", "by CONSOLE\n[Blockz]You healed b");
	}

	@Test
	public void blacklistedBlocksNeedBlockPlace() throws Exception {
		// Without block.place, LAVA_BUCKET is turned to AIR, while STONE is not blocked.
		play("join a, join b block.place, a place LAVA_BUCKET, b place TNT, a place STONE",
				"<a> I just tried to place LAVA_BUCKET", "a placed LAVA_BUCKET, block is now AIR",
				"b placed TNT, block is now TNT", "a placed STONE, block is now STONE");
	}

	@Test
	public void enderChestNeedsPermission() throws Exception {
		play("join a, join b blockz.open.enderchest, a open ENDER_CHEST, b open ENDER_CHEST, a open CHEST",
				"[a] You can't open a Enderchest!", "a could not open", "b opened ENDER_CHEST", "a opened CHEST");
	}
}
