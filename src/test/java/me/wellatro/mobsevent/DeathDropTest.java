/*
 * Checks the items a summoned mob drops when it dies. Every test first makes damage summon
 * mobnumber1 for Miner1. summonWithItems then rewrites mobs.yml with an item list, triggers one
 * summon, and takes the spawned mob's id from entitysummon.livingEntity. "kill <id> [player]"
 * kills that mob, crediting the named player if one is given, and each drop appears as a "Dropped"
 * line printed by the world.
 */
package me.wellatro.mobsevent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;

import me.wellatro.mobsevent.stuff.entitysummon;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DeathDropTest extends ServerTest {

    @BeforeEach
    void summonOnDamage() throws IOException {
        summonOn("player.damage");
    }

    /** Summons mobnumber1 with these items and returns its entity id. */
    private int summonWithItems(String... items) throws IOException {
        // With mob() indenting each line by two spaces, the items ("A", "B") become "  items:\n  -
        // A\n  - B", a YAML list under the items key.
        mob("mobtype: ZOMBIE", "items:", "- " + String.join("\n  - ", items));
        run("damage Miner1");
        // Read straight after the summon that set it.
        return entitysummon.livingEntity.getEntityId();
    }

    @Test
    void killingASummonedMobDropsItsItems() throws IOException {
        // "DIAMOND:2" gives a count of two, while the lowercase "emerald" with no count drops one
        // EMERALD at the spot where the mob spawned.
        int id = summonWithItems("DIAMOND:2", "emerald");

        String out = run("kill " + id + " Miner1");

        assertTrue(out.contains("Dropped 2 x DIAMOND at 0.0, 67.0, 0.0 in world"), out);
        assertTrue(out.contains("Dropped 1 x EMERALD at 0.0, 67.0, 0.0 in world"), out);
    }

    @Test
    void itemsDropOnceAndOnlyForAPlayersKillOfASummonedMob() throws IOException {
        summonWithItems("BONE:3");
        LivingEntity mob = entitysummon.livingEntity;
        mob.setKiller(server.getPlayerExact("Miner1"));
        // This empty run clears earlier output, so the count below sees only the two death events.
        run();
        server.getPluginManager().callEvent(new EntityDeathEvent(mob));
        server.getPluginManager().callEvent(new EntityDeathEvent(mob));
        // Splitting on "Dropped" with limit -1 keeps a trailing empty piece, so pieces minus one
        // equals the matches; exactly one BONE drop is expected from two deaths.
        assertEquals(1, run().split("Dropped", -1).length - 1);

        int id = summonWithItems("BONE:3");
        // Killing the mob with no player named drops nothing.
        assertFalse(run("kill " + id).contains("Dropped"));

        Player miner = server.getPlayerExact("Miner1");
        LivingEntity stranger = (LivingEntity) miner.getWorld().spawnEntity(miner.getLocation(), EntityType.ZOMBIE);
        // A zombie spawned directly rather than summoned drops nothing, even with Miner1 as the
        // killer.
        assertFalse(run("kill " + stranger.getEntityId() + " Miner1").contains("Dropped"));
    }

    @Test
    void itemChancesAndNames() throws IOException {
        // The cases are an unknown material, a chance of 100, a chance of 101, and a bare STRING.
        int id = summonWithItems("PIXIE_DUST:1", "GOLD_INGOT:1:100", "BONE:1:101", "STRING");

        String out = run("kill " + id + " Miner1");

        assertTrue(out.contains("[MobsEvent] there is a item which isn't valid of mobnumber1"), out);
        assertTrue(out.contains("Dropped 1 x GOLD_INGOT"), out);
        assertTrue(out.contains("[MobsEvent] there is a item which the chances isn't valid"), out);
        // STRING would drop like emerald did above, but it comes after the bad chance, so the test
        // expects the rest of the list to be abandoned.
        assertFalse(out.contains("STRING"), out);
        // A chance of 0 is rejected just as 101 is, and again the STRING after it does not drop.
        id = summonWithItems("BONE:1:0", "STRING");
        out = run("kill " + id + " Miner1");
        assertTrue(out.contains("the chances isn't valid") && !out.contains("Dropped"), out);
    }
}
