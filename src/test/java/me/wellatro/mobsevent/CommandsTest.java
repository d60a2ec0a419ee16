/*
 * Drives the plug-in's four commands as typed lines and checks both what they print and what they
 * leave in the plug-in folder. Each test starts from a folder that ServerTest has just enabled, so
 * the default files are already there. Because run returns only what was printed since the
 * previous run, each assertion sees a single step. Lines without "as" get through the permission
 * checks, while a joined player is refused until "perm" grants the node or "join ... op" makes
 * them an operator.
 */
package me.wellatro.mobsevent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CommandsTest extends ServerTest {

    @Test
    void enablingWritesTheDefaultFilesAndKeepsAnOwnersEdits() throws Exception {
        // Enabling copies each bundled file from src/main/resources unchanged, so the whole text
        // must match.
        for (String name : new String[] {"config.yml", "mobs.yml", "messages.yml"}) {
            assertEquals(Files.readString(Path.of("src/main/resources", name)), Files.readString(file(name)));
        }
        // A one-mob file of known text lets the restart below show whether enabling overwrites a
        // file that already exists.
        Files.writeString(file("mobs.yml"), "mobnumber1:\n  mobtype: WITCH\n");

        // restart enables again on the same temporary folder, so the next enable finds the edited
        // mobs.yml.
        restart();

        assertEquals("mobnumber1:\n  mobtype: WITCH\n", Files.readString(file("mobs.yml")));
    }

    @Test
    void helpListsTheFourCommandsToAnyone() {
        assertTrue(run("mobseventshelp").contains("/mobseventsunblacklist "));
        // Miner1 joins with no granted permission, yet still gets the help, which shows that help
        // is open to every sender.
        String player = run("join Miner1", "as Miner1 mobseventshelp");
        // In the reply to Miner1 the colours arrive as section-sign codes: 7 grey for the command,
        // f white for the dash and c red for the text.
        assertTrue(player.contains("[to Miner1] \u00A77/mobseventsreload \u00A7f- \u00A7creload the mobsevent's configurations files."), player);
    }

    @Test
    void reloadReadsConfigAgain() throws Exception {
        // After this, damaging Miner1 summons mobnumber1.
        summonOn("player.damage");
        // Only the file changes here; the next damage still spawns, which shows the plug-in keeps
        // config.yml in memory until it is reloaded.
        Files.writeString(file("config.yml"), Files.readString(file("config.yml")).replace("mobseventpluginenable: true", "mobseventpluginenable: false"));
        assertTrue(run("damage Miner1").contains("Spawned ZOMBIE"));

        assertTrue(run("mobseventsreload").contains("the plugin configuration has been reloaded."));

        assertFalse(run("damage Miner1").contains("Spawned"));
    }

    @Test
    void reloadRestoresMissingFilesAndNeedsPermission() throws Exception {
        Files.delete(file("config.yml"));
        Files.delete(file("mobs.yml"));
        // With config.yml and mobs.yml both missing, the reload reports the reset message and
        // writes both files back.
        assertTrue(run("mobseventsreload").contains("the main plugin configuration has been rest."));
        assertTrue(Files.exists(file("config.yml")) && Files.exists(file("mobs.yml")));
        Files.delete(file("messages.yml"));
        // When messages.yml alone is missing it is restored quietly, and the normal reload message
        // is printed.
        assertTrue(run("mobseventsreload").contains("the plugin configuration has been reloaded."));
        assertTrue(Files.exists(file("messages.yml")));

        // The missing mobs.yml is the witness: a refused reload leaves it missing, so the
        // permission check happens before any file is restored.
        Files.delete(file("mobs.yml"));
        assertTrue(run("join Miner1", "as Miner1 mobseventsreload").contains("[to Miner1] " + MobsEvent.PluginName.pluginname + "sorry but you don't have enough permissions."));
        assertFalse(Files.exists(file("mobs.yml")));
        assertTrue(run("perm Miner1 mobsevents.reload", "as Miner1 mobseventsreload").contains("has been reloaded."));
        assertTrue(Files.exists(file("mobs.yml")));
    }

    @Test
    void blacklistAndUnblacklistAnOnlinePlayer() throws Exception {
        run("join Miner1");

        assertTrue(run("mobseventsblacklist Miner1").contains("this user has been blacklisted successfully."));
        String uuid = server.getPlayerExact("Miner1").getUniqueId().toString();
        // The whole file is compared, so the header line, the UUID key and the quoted string
        // 'true' (not a YAML boolean) must be exactly as shown.
        assertEquals("# don't do nothing in here unless if you know what you are doing.\n" + uuid + ":\n  events-block: 'true'\n",
                Files.readString(file("blacklist.yml")));
        assertTrue(run("mobseventsblacklist Miner1").contains("this user is already been blacklisted."));

        assertTrue(run("mobseventsunblacklist Miner1").contains("this user has been unblacklisted sucessfully."));
        assertFalse(Files.readString(file("blacklist.yml")).contains(uuid));
        assertTrue(run("mobseventsunblacklist Miner1").contains("this user is already been unblacklisted."));
    }

    @Test
    void blacklistCommandsRefuseMissingOfflineAndUnpermitted() {
        run("join Miner1", "join Miner2");
        for (String command : new String[] {"mobseventsblacklist", "mobseventsunblacklist"}) {
            // A command with no player argument gets this reply instead of a usage line.
            assertTrue(run(command).contains("you did only the start."));
            // Miner3 never joined, so the name lookup fails and the offline reply is sent.
            assertTrue(run(command + " Miner3").contains("this player isn't online."));
            assertTrue(run("as Miner2 " + command + " Miner1").contains("[to Miner2] " + MobsEvent.PluginName.pluginname + "sorry but you don't have enough permissions."));
        }
        // Each command has its own permission node; granting mobsevents.blacklist is enough for
        // blacklisting.
        assertTrue(run("perm Miner2 mobsevents.blacklist", "as Miner2 mobseventsblacklist Miner1").contains("blacklisted successfully."));
        assertTrue(run("perm Miner2 mobsevents.unblacklist", "as Miner2 mobseventsunblacklist Miner1").contains("unblacklisted sucessfully."));
        // Miner1 was unblacklisted on the line before, so the fresh-blacklist reply here comes
        // from operator status alone.
        assertTrue(run("join Miner2 op", "as Miner2 mobseventsblacklist Miner1").contains("blacklisted successfully."));
    }
}
