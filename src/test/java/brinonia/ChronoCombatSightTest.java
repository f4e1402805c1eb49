/*
 * Drives the mod through the stub game. Each test instance builds its own server, player and
 * target mob, puts the registered sight in the player's main hand and makes that player the
 * client's. The tests then simulate key presses and server ticks, and read outcomes from the
 * ability flag, the stack's energy entry, entity effects and glow, the yaw sent to the player and
 * the HUD draw calls.
 */
package brinonia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.Knot;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ChronoCombatSightTest {
    /**
     * Looked up once, after the mod has registered it, and shared by every test.
     */
    private static class_1792 sight;
    private final MinecraftServer server = new MinecraftServer();
    private final class_3222 player = new class_3222(server);
    private final class_1588 mob = new class_1588(server.world);
    private final class_1282 attack = new class_1282(player);

    @BeforeAll
    static void launch() throws Exception {
        // Runs the mod's entrypoints, which must happen before the registry lookup below can find
        // the sight.
        Knot.launch();
        sight = class_7923.field_41178.get(new class_2960(ChronoCombatSight.MOD_ID, "brinonia"));
    }

    ChronoCombatSightTest() {
        class_310.method_1551().field_1724 = player;
        player.mainHand = new class_1799(sight);
        // Places the target at x 4, z 6 from the player at the origin; mobs created inside tests
        // stay at the origin.
        mob.method_5814(4.0D, 0.0D, 6.0D);
    }

    private void hold(int energy) {
        player.mainHand = new class_1799(sight);
        player.mainHand.method_7948().method_10569(ChronoCombatSight.ENERGY_KEY, energy);
    }

    private int energy() {
        return player.mainHand.method_7948().method_10550(ChronoCombatSight.ENERGY_KEY);
    }

    private boolean tick(int ticks) {
        server.tick(ticks);
        return ChronoCombatSight.isAbilityActive(player);
    }

    private boolean press(int ticks) {
        // Takes the first registered key as the mod's; the client tick runs before any server
        // tick.
        KeyBindingHelper.KEYS.get(0).press();
        class_310.method_1551().tick();
        return tick(ticks);
    }

    @Test
    void registersTheSightInTheCombatTab() {
        FabricItemGroupEntries combat = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners.forEach(listener -> listener.modifyEntries(combat));
        assertEquals(List.of(sight), combat);
    }

    @Test
    void keyTogglesTheAbilityOnlyWithAHeldSightWithEnergy() {
        // A fresh stack with no energy entry still turns the ability on, and the next press turns
        // it off.
        assertTrue(press(0));
        assertFalse(press(0));
        hold(0);
        assertFalse(press(0));
        player.mainHand = class_1799.field_8037;
        assertFalse(press(0));
    }

    @Test
    void activeAbilityDrainsSpeedsSlowsMarksAndSteers() {
        press(30);
        // Thirty active ticks leave a fresh stack at 97.
        assertEquals(97, energy());
        assertTrue(player.effects.containsKey(class_1294.field_5904));
        assertEquals(3, mob.effects.get(class_1294.field_5909).amplifier());
        assertTrue(mob.method_5851());
        // atan2(6, 4) is 56.31 degrees; minus 90 gives -33.69, the yaw from the origin toward the
        // mob.
        assertEquals(-33.69F, player.field_13987.clientYaw, 0.01F);
    }

    @Test
    void onlyACleanKillWhileActiveChargesTenUpToTheMaximum() {
        hold(50);
        // Killed while the ability is still off.
        new class_1588(server.world).method_5643(attack, 20.0F);
        press(0);
        mob.armor = 1.0F;
        // Armor 1 cuts this hit to 19, leaving 1 health; the next hit of 2 deals 1 and kills, a
        // two-hit kill that leaves energy at 50.
        mob.method_5643(attack, 20.0F);
        mob.method_5643(attack, 2.0F);
        assertEquals(50, energy());
        new class_1588(server.world).method_5643(attack, 20.0F);
        assertEquals(60, energy());
        // A new stack at 95 while the ability stays on; one kill is held to 100, not 105.
        hold(95);
        new class_1588(server.world).method_5643(attack, 20.0F);
        assertEquals(100, energy());
    }

    @Test
    void hudShowsFrameAndMeterOnlyWhileActive() {
        press(10);
        List<String> drawn = class_310.method_1551().render().drawn;
        assertEquals(7, drawn.size());
        // The meter text is the last of seven draws; 99 follows 10 active ticks.
        assertEquals("CHRONO  99%", drawn.get(6));
        press(0);
        assertEquals(List.of(), class_310.method_1551().render().drawn);
    }

    @Test
    void lettingGoOrRunningDryEndsTheAbilityAndClearsTheGlow() {
        press(5);
        player.mainHand = class_1799.field_8037;
        assertFalse(tick(1));
        assertFalse(mob.method_5851());
        hold(2);
        assertTrue(press(9));
        assertTrue(mob.method_5851());
        // Two points last the 9 ticks but not 10 more, ending at 0.
        assertFalse(tick(10));
        assertFalse(mob.method_5851());
        assertEquals(0, energy());
        hold(50);
        press(5);
        // Disconnecting also ends the glow.
        player.field_13987.method_10839();
        assertFalse(mob.method_5851());
    }
}
