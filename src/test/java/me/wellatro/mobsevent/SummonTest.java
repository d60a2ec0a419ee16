/*
 * Tries the summon rules against all five player actions. events() pairs each event-type value of
 * config.yml with the typed action that fires it. Console lines from the world ("Spawned",
 * "Particle", and the health and potion lines) show what was summoned; "[to Miner1]" lines show
 * the announcement; "[MobsEvent]" lines report config errors. The tests write mobs.yml and
 * messages.yml straight to disk and expect the next action to use them. config.yml, by contrast,
 * goes through config(), which reloads it.
 */
package me.wellatro.mobsevent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.ChatColor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/** Each listener has its own copy of the summon rules, so each rule is tried on all five. */
class SummonTest extends ServerTest {

    /**
     * These must match the second column of events(), because they are used to check that the
     * other actions stay silent.
     */
    private static final List<String> ACTIONS = List.of("damage", "drop", "pickup", "sneak", "sprint");

    static Stream<Arguments> events() {
        return Stream.of(Arguments.of("player.damage", "damage"), Arguments.of("player.dropitem", "drop"),
                Arguments.of("player.pickupitem", "pickup"), Arguments.of("player.sneaktoggle", "sneak"),
                Arguments.of("player.sprinttoggle", "sprint"));
    }

    /**
     * Expects the error line and no spawn: a config error stops the summon instead of being
     * skipped.
     */
    private void assertLogged(String action, String message) {
        String out = run(action + " Miner1");
        assertTrue(out.contains(message), out);
        assertFalse(out.contains("Spawned"), out);
    }

    @ParameterizedTest
    @MethodSource("events")
    void eachActionSummonsForItsOwnEventTypeAlone(String type, String action) throws IOException {
        // With the default mobs.yml, mobnumber1 is a zombie with 40 health, SPEED for 600 ticks at
        // amplifier 1, and FLAME x3, spawning at 0, 67, 0.
        summonOn(type);

        String out = run(action + " Miner1");

        // The announcement puts the player in gold and the mob name, lowercased, in red.
        assertTrue(out.contains("[to Miner1] " + ChatColor.GOLD + "Miner1, a " + ChatColor.RED + "zombie" + ChatColor.RESET + " "
                + ChatColor.GOLD + "has appeared!"), out);
        assertTrue(out.contains("Spawned ZOMBIE #"), out);
        assertTrue(out.contains("(health 40.0 of 40.0)"), out);
        assertTrue(out.contains("gets SPEED for 600 ticks, amplifier 1"), out);
        assertTrue(out.contains("Particle FLAME x3 at 0.0, 67.0, 0.0 in world"), out);
        for (String other : ACTIONS) {
            if (!other.equals(action)) {
                // The other actions print nothing at all, not even an error, so each listener
                // responds to its own event type only.
                assertEquals("", run(other + " Miner1"), other);
            }
        }
    }

    @ParameterizedTest
    @MethodSource("events")
    void theSwitchAndTheBlacklistStopIt(String type, String action) throws IOException {
        summonOn(type);
        config("mobseventpluginenable", "false");
        // With the plug-in switch off the action is silent, with no error logged.
        assertEquals("", run(action + " Miner1"));

        config("mobseventpluginenable", "true");
        run("mobseventsblacklist Miner1", "join Miner2");
        assertEquals("", run(action + " Miner1"));
        // Blacklisting silences only Miner1; Miner2, who is not blacklisted, still summons.
        assertTrue(run(action + " Miner2").contains("Spawned ZOMBIE"));
    }

    @ParameterizedTest
    @MethodSource("events")
    void rangeErrorsAreLogged(String type, String action) throws IOException {
        summonOn(type);
        // Each range fault is tried alone: a negative minimum, a non-numeric maximum, minimum 3
        // above maximum 2, and then minimum 2 equal to maximum 2. The minimum is set back to 1
        // between cases.
        config("randomchanceminimum", "-1");
        assertLogged(action, "[MobsEvent] there is a issue with randomchanceminimum");
        config("randomchanceminimum", "1");
        config("randomchancemaximum", "two");
        assertLogged(action, "[MobsEvent] there is a issue with randomchancemaximum");
        config("randomchanceminimum", "3");
        config("randomchancemaximum", "2");
        assertLogged(action, "[MobsEvent] the minimum is higher than the maximum please double check and fix that.");
        config("randomchanceminimum", "2");
        assertLogged(action, "the minimum is equals to the maximum please double check and fix that.");
    }

    @ParameterizedTest
    @MethodSource("events")
    void mobSectionsThatSummonNothing(String type, String action) throws IOException {
        summonOn(type);
        // A range of 7 to 8 holds no defined mob number, so nothing spawns and nothing is logged.
        config("randomchanceminimum", "7");
        config("randomchancemaximum", "8");
        assertEquals("", run(action + " Miner1"));

        config("randomchanceminimum", "1");
        config("randomchancemaximum", "2");
        // "none" summons nothing and logs nothing, whereas an unknown type such as DRAGONFLY is
        // reported.
        mob("mobtype: none");
        assertEquals("", run(action + " Miner1"));
        mob("mobtype: DRAGONFLY");
        assertLogged(action, "[MobsEvent] there is something wrong with 'mobtype' of mobnumber1 please double check and fix that.");
        // The lowercase "zombie" passes, so the only error left is the unknown particle, and that
        // blocks the spawn.
        mob("mobtype: zombie");
        config("particleeffect", "SPARKLES");
        assertLogged(action, "[MobsEvent] there is something wrong with the 'particle' effect please double check and fix that.");
    }

    @ParameterizedTest
    @MethodSource("events")
    void mobHealth(String type, String action) throws IOException {
        summonOn(type);
        // A quoted '30' and an unquoted 25 both set health and maximum health alike.
        mob("mobtype: WITCH", "mobhp: '30'");
        assertTrue(run(action + " Miner1").contains("(health 30.0 of 30.0)"));

        // "same" is expected to leave health alone, without a set-health line.
        mob("mobtype: WITCH", "mobhp: same");
        assertFalse(run(action + " Miner1").contains("Set health"));
        mob("mobtype: WITCH", "mobhp: 25");
        assertTrue(run(action + " Miner1").contains("(health 25.0 of 25.0)"));
        mob("mobtype: WITCH", "mobhp: 'lots'");
        assertLogged(action, "[MobsEvent] there is something wrong with 'mobhp' value for mobnumber1 please double check and fix that.");
    }

    @ParameterizedTest
    @MethodSource("events")
    void spawnHeightFollowsTheBlocksAbove(String type, String action) throws IOException {
        summonOn(type);
        // Both air variants count as open, so the spawn stays at 67. Each solid block set
        // afterwards lowers it by one: stone at 67 gives 66, and glass at 66 gives 65. The blocks
        // persist through the whole test.
        run("setblock 0 66 0 VOID_AIR", "setblock 0 67 0 CAVE_AIR");
        assertTrue(run(action + " Miner1").contains(" at 0.0, 67.0, 0.0 in world"));
        run("setblock 0 67 0 STONE");
        assertTrue(run(action + " Miner1").contains(" at 0.0, 66.0, 0.0 in world"));
        run("setblock 0 66 0 GLASS");
        assertTrue(run(action + " Miner1").contains(" at 0.0, 65.0, 0.0 in world"));
    }

    @ParameterizedTest
    @MethodSource("events")
    void messageTemplates(String type, String action) throws IOException {
        summonOn(type);
        config("withnumber", "true");
        // With withnumber on, the second template adds "(mobnumber1)" before "has appeared!".
        assertTrue(run(action + " Miner1").contains(ChatColor.RESET + " " + ChatColor.GOLD + "(mobnumber1) has appeared!"));

        Files.writeString(file("messages.yml"), "mobs:\n  mobsummonmessage: ''\n  mobsummonmessagewithnumber: ''\n");
        // No reload comes between the write and this run, so empty templates are expected to take
        // effect at once and send no chat.
        assertFalse(run(action + " Miner1").contains("[to Miner1]"));
        config("withnumber", "false");
        String out = run(action + " Miner1");
        assertFalse(out.contains("[to Miner1]"));
        // With no announcement sent, the mob still spawns.
        assertTrue(out.contains("Spawned ZOMBIE"));
    }

    @Test
    void potionsParticlesAndBlacklistEntries() throws IOException {
        summonOn("player.damage");
        // Expected potion formats: a bare name lasts 2147483647 ticks at amplifier 1; "jump:10" is
        // 10 seconds, or 200 ticks, and is accepted in lowercase; POISON:5:2 is 100 ticks at
        // amplifier 2; LEVITATE is reported as invalid.
        mob("mobtype: SPIDER", "potions:", "- SPEED", "- jump:10", "- POISON:5:2", "- LEVITATE:3");
        config("particlesenable", "false");

        String out = run("damage Miner1");

        assertTrue(out.contains("gets SPEED for 2147483647 ticks, amplifier 1"), out);
        assertTrue(out.contains("gets JUMP for 200 ticks, amplifier 1"), out);
        assertTrue(out.contains("gets POISON for 100 ticks, amplifier 2"), out);
        assertTrue(out.contains("[MobsEvent] there is a poison which isn't valid of mobnumber1"), out);
        assertFalse(out.contains("Particle"), out);

        String uuid = server.getPlayerExact("Miner1").getUniqueId().toString();
        // A hand-written entry with the YAML boolean true, unlike the quoted 'true' the command
        // writes, is expected not to block.
        Files.writeString(file("blacklist.yml"), uuid + ":\n  events-block: true\n");
        assertTrue(run("damage Miner1").contains("Spawned SPIDER"));
    }
}
