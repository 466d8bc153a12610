/*
 * Runs the plug-in end to end: each test may write a config.yml into a fresh temporary server
 * folder, drives a StandInServer with text lines, and asserts on everything printed. run builds
 * the folder and streams, replays the lines in order with "edit" lines rewriting the config
 * between them, and returns the captured text; assertHas checks substrings and drops counts
 * dropped items. The tests see only that text, so changing a message format in the plug-in or the
 * server means changing the expected strings here.
 */
package gq.chaosdev.chaosskulls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

/** Each job through the stand-in server, which loads the plug-in from its plugin.yml. */
public class ChaosSkullsTest {

    /**
     * JUnit makes a new temporary folder for each test and deletes it afterwards, so tests never
     * share files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The config path of the latest run, kept so a test can check afterwards whether the plug-in
     * wrote the file.
     */
    private File config;

    /** Starts a server, with config.yml written beforehand when given, and feeds it the lines. */
    private String run(String configText, String... lines) throws Exception {
        // Each call gets its own folder, so one test can run several servers, as the nodrop test
        // does, without one seeing the other's config.
        File serverDir = folder.newFolder();
        config = new File(serverDir, "plugins/ChaosSkulls/config.yml");
        // With null nothing is written, which lets a test check that the plug-in creates
        // config.yml itself.
        if (configText != null) {
            config.getParentFile().mkdirs();
            Files.write(config.toPath(), configText.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Autoflush is on, so each printed line reaches bytes at once and nothing is lost if the
        // server throws.
        PrintStream out = new PrintStream(bytes, true, "UTF-8");
        PrintStream err = System.err;
        // A handler's failure is logged to System.err, so it is kept in the output too.
        System.setErr(out);
        // The finally puts System.err back even when a line throws, so later tests keep the real
        // error stream.
        try {
            // The relative path target/classes is resolved against the working directory of the
            // test run.
            StandInServer server = new StandInServer(new File("target/classes"), serverDir, out);
            for (String line : lines) {
                if (line.startsWith("edit ")) {
                    // substring(5) drops "edit " and each "; " becomes a newline, so "edit Player:
                    // 100; DeathMessageText: 'x'" writes a two-line config; the server sees the
                    // change only once something reloads it.
                    Files.write(config.toPath(), line.substring(5).replace("; ", "\n").getBytes(StandardCharsets.UTF_8));
                } else {
                    server.line(line);
                }
            }
            // Reached only when every line ran; a line that throws skips it and fails the test.
            server.stop();
        } finally {
            System.setErr(err);
        }
        return bytes.toString("UTF-8");
    }

    /**
     * A plain substring check; the failure message carries the whole output to show what was there
     * instead.
     */
    private static void assertHas(String out, String... expected) {
        for (String text : expected) {
            assertTrue("missing \"" + text + "\" in:\n" + out, out.contains(text));
        }
    }

    private static int drops(String out) {
        // With limit -1 trailing empty parts are kept, so n occurrences of "Dropped at" always
        // give n + 1 parts, even when the output ends with the marker; output without it gives one
        // part and so 0.
        return out.split("Dropped at", -1).length - 1;
    }

    @Test
    public void csgetGivesTheNamedOwnedHeadAndEnablingWritesConfig() throws Exception {
        // No config is given, so the last check also proves the plug-in wrote config.yml on its
        // own.
        String out = run(null, "join Alice chaos.skulls.admin.get", "run Alice csget Bob", "inv Alice");
        assertHas(out, "Alice holds 1 item(s)", "SKULL_ITEM x1 data 3 name \"\u00a7eBob's Skull\" owner Bob lore []");
        assertTrue(config.isFile());
    }

    @Test
    public void csgetTellsTheFormatWithoutANameAndRefusesWithoutPermission() throws Exception {
        // Alice has the permission but names nobody and gets the format hint; Bob lacks it and is
        // refused; neither ends up holding an item.
        String out = run(null, "join Alice chaos.skulls.admin.get", "join Bob", "run Alice csget", "run Bob csget Alice", "inv Alice", "inv Bob");
        assertHas(out, "[Alice] \u00a74[ExampleDev]\u00a7f Format is", "[Bob] \u00a74[ExampleDev]\u00a7f You don't have permisson",
                "Alice holds 0 item(s)", "Bob holds 0 item(s)");
    }

    @Test
    public void chaosskullsShowsTheHelpWithPermissionAndTheUsageWithout() throws Exception {
        // Bob lacks chaos.skulls.admin, so the commands print their usage lines; the last assert
        // makes sure no help line reached him.
        String out = run(null, "join Alice chaos.skulls.admin", "join Bob", "run Alice chaosskulls", "run Bob chaosskulls", "run Bob csreload");
        assertHas(out, "[Alice] \u00a7o/csget <player>\u00a7f - Spawn The Skull Of Any Player.", "[Bob] /chaosskulls", "[Bob] /csreload");
        assertFalse(out.contains("[Bob] \u00a7o/csget"));
    }

    @Test
    public void csreloadMakesAnEditedConfigTakeEffect() throws Exception {
        // The first kill runs at chance -1 and drops nothing; the edit counts only after csreload,
        // so just the second kill drops, giving exactly one drop.
        String out = run("Player: -1", "join Alice chaos.skulls.admin.reload", "join Bob", "edit Player: 100; DeathMessageText: '%killer% took it'",
                "kill Bob Alice", "run Alice csreload", "kill Bob Alice");
        assertHas(out, "configuration files successfully reloaded!", "Death message: \u00a7eAlice took it");
        assertEquals(1, drops(out));
    }

    @Test
    public void onlyAPlayerCanSendTheCommands() throws Exception {
        assertHas(run(null, "run console csget Bob"), "[console] \u00a74[ExampleDev]\u00a7f Can only be sent by a player!.");
    }

    @Test
    public void pvpKillDropsTheSkullWithTheDeathMessageAndASignUnderOpenSky() throws Exception {
        // "kill Alice Bob" names the victim first and the killer second, as the skull is Alice's
        // and taken by Bob; the sign stands at 0 64 0, the first air above the flat ground.
        String out = run("Player: 100", "join Alice", "join Bob", "kill Alice Bob", "block 0 64 0");
        assertHas(out, "Dropped at 0 64 0: SKULL_ITEM x1 data 3 name \"\u00a7eAlice's Skull\" owner Alice lore [Taken by Bob]",
                "Death message: \u00a7eAlice lost his head to Bob", "Block 0 64 0 is SIGN_POST | Alice | Murdered By | The One & Only | Bob");
        assertEquals(1, drops(out));
    }

    @Test
    public void graveSignTakesTheConfiguredLinesUnderARoofAndIsNotPlacedInWater() throws Exception {
        // The stone at y 70 roofs Alice in; Line0 and Line3 from the config replace those sign
        // lines while the other two keep their defaults. In water no sign is placed: 7 64 7 stays
        // WATER and 7 65 7 AIR.
        String out = run("Player: 100\nLine0: '%killer%'\nLine3: 'for %killed%'", "join Alice", "join Bob",
                "setblock 5 70 5 STONE", "tp Alice 5 64 5", "kill Alice Bob", "block 5 64 5",
                "setblock 7 64 7 WATER", "tp Alice 7 64 7", "kill Alice Bob", "block 7 64 7", "block 7 65 7");
        assertHas(out, "Block 5 64 5 is SIGN_POST | Bob | Alice | Slain by | for Alice", "Block 7 64 7 is WATER", "Block 7 65 7 is AIR");
    }

    @Test
    public void noPvpDropForANodropVictimOrAtChanceMinusOne() throws Exception {
        // The nodrop permission on the victim stops the skull, the sign and the custom death
        // message, leaving the server's own message; the second run checks chance -1 alone.
        String out = run("Player: 100", "join Alice chaos.skulls.nodrop", "join Bob", "kill Alice Bob", "block 0 64 0");
        assertHas(out, "Death message: Alice was slain by Bob", "Block 0 64 0 is AIR");
        assertEquals(0, drops(out));
        assertEquals(0, drops(run("Player: -1", "join Alice", "join Bob", "kill Alice Bob")));
    }

    @Test
    public void mobKilledByAPlayerDropsItsHead() throws Exception {
        // killmob takes the mob type and then the killer; at chance 100 all three drop, the horse
        // with its table owner and the creeper with data 4.
        String out = run("Pig: 100\nHorse: 100\nCreeper: 100", "join Alice", "killmob PIG Alice", "killmob HORSE Alice", "killmob CREEPER Alice");
        assertHas(out, "SKULL_ITEM x1 data 3 name \"\u00a7ePig Skull\" owner MHF_Pig", "SKULL_ITEM x1 data 3 name \"\u00a7eHorse Skull\" owner SamplePlayer1",
                "SKULL_ITEM x1 data 4 name \"\u00a7eCreeper Skull\"");
        assertEquals(3, drops(out));
    }

    @Test
    public void noMobHeadAtChanceMinusOneOrWithoutAKillerOrForAPlayer() throws Exception {
        // Pig fails at chance -1, the cow has no killer, and Bob's death at Player -1 gives no
        // player skull and no mob head, so nothing drops.
        String out = run("Pig: -1\nCow: 100\nPlayer: -1", "join Alice", "join Bob", "killmob PIG Alice", "killmob COW", "kill Bob Alice");
        assertEquals(0, drops(out));
    }

    @Test
    public void brokenPlayerSkullDropsOneNamedHeadAndLeavesAir() throws Exception {
        String out = run(null, "join Alice", "setblock 1 64 1 SKULL PLAYER MHF_Pig", "break Alice 1 64 1", "block 1 64 1",
                "setblock 2 64 2 SKULL PLAYER Steve", "break Alice 2 64 2",
                // A head without an owner is left to the server; a protected skull stays.
                "setblock 3 64 3 SKULL PLAYER", "break Alice 3 64 3",
                "protect 4 64 4", "setblock 4 64 4 SKULL PLAYER MHF_Pig", "break Alice 4 64 4", "block 4 64 4");
        // Owner MHF_Pig turns back into the Pig label, the unknown owner Steve is labelled by his
        // name, and the ownerless head drops unnamed only after the break is reported, with the
        // block still a skull when checked.
        assertHas(out, "Dropped at 1 64 1: SKULL_ITEM x1 data 3 name \"\u00a7ePig Skull\" owner MHF_Pig", "Block 1 64 1 is AIR",
                "Dropped at 2 64 2: SKULL_ITEM x1 data 3 name \"\u00a7eSteve Skull\" owner Steve",
                "Block 3 64 3 is SKULL\nAlice broke 3 64 3\nDropped at 3 64 3: SKULL_ITEM x1 data 3 name null owner null", "Block 4 64 4 is SKULL");
        assertEquals(3, drops(out));
    }

    @Test
    public void brokenMobSkullsDropTheirNamedHeads() throws Exception {
        // Each mob skull is set at the same spot after the last was broken and drops with its own
        // data value and label.
        String out = run(null, "join Alice", "setblock 1 64 1 SKULL CREEPER", "break Alice 1 64 1", "setblock 1 64 1 SKULL SKELETON",
                "break Alice 1 64 1", "setblock 1 64 1 SKULL ZOMBIE", "break Alice 1 64 1");
        assertHas(out, "data 4 name \"\u00a7eCreeper Skull\"", "data 0 name \"\u00a7eSkeleton Skull\"", "data 2 name \"\u00a7eZombie Skull\"");
        assertEquals(3, drops(out));
    }

    @Test
    public void witherSkullAndStoneAreLeftToTheServer() throws Exception {
        // The wither skull, data 1, and the ground stone at y 63 both drop with no name, which
        // makes two drops.
        String out = run(null, "join Alice", "setblock 1 64 1 SKULL WITHER", "break Alice 1 64 1", "break Alice 2 63 2");
        assertHas(out, "Alice broke 1 64 1\n", "SKULL_ITEM x1 data 1 name null", "Alice broke 2 63 2\n", "STONE x1 data 0 name null");
        assertEquals(2, drops(out));
    }
}
