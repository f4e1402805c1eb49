/*
 * Server side of an ability tied to a held item. A toggle packet from a client turns it on for a
 * player who holds the sight item and has energy left. Each server tick then drains the energy
 * stored on that item stack and applies effects to the player and to living hostile mobs within 18
 * blocks. At intervals it also turns the player's view toward the nearest of those mobs and flags
 * them. Active players and their flagged mobs live in two static maps keyed by player UUID, which
 * deactivate clears on toggle-off, letting go of the item, death, empty energy or disconnect; each
 * change is echoed to the client as a state packet.
 */
package brinonia;

import brinonia.item.ChronoCombatSightItem;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1588;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChronoCombatSight implements ModInitializer {
    public static final String MOD_ID = "chrono-combat-sight-rmdbdf2k";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public static final class_2960 TOGGLE_PACKET = new class_2960(MOD_ID, "toggle");
    public static final class_2960 STATE_PACKET = new class_2960(MOD_ID, "state");

    public static final String ENERGY_KEY = "ChronoEnergy";
    public static final int MAX_ENERGY = 100;

    public static class_1792 CHRONO_COMBAT_SIGHT_ITEM;

    /**
     * Only true is ever stored, and a missing entry means inactive, so removing the entry is how
     * the ability is switched off.
     */
    private static final Map<UUID, Boolean> ACTIVE_PLAYERS = new HashMap<>();
    /**
     * Per player, the UUIDs flagged on the last refresh, kept so that those mobs can be unflagged
     * later even after they leave range.
     */
    private static final Map<UUID, Set<UUID>> GLOWING_MOBS = new HashMap<>();

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing Chrono Combat Sight Mod!");

        class_2960 itemId = new class_2960(MOD_ID, "brinonia");
        // The stack size of 1 is set on the settings passed in and again inside the factory.
        CHRONO_COMBAT_SIGHT_ITEM = registerItem(
            itemId,
            settings -> new ChronoCombatSightItem(settings.method_7889(1)),
            new class_1792.class_1793().method_7889(1)
        );

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
            .register(content -> content.method_45421(CHRONO_COMBAT_SIGHT_ITEM));

        // The packet handler is not run on the server thread, so server.execute defers the toggle
        // to it, where the tick handler also uses the unsynchronized HashMaps.
        ServerPlayNetworking.registerGlobalReceiver(TOGGLE_PACKET, (server, player, handler, buf, responseSender) -> {
            server.execute(() -> toggleAbility(player));
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                tickAbility(player);
            }
        });
        // Without this, a player who disconnects would keep entries in both maps and their mobs
        // would stay flagged.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> deactivate(handler.field_14140));
    }

    public static boolean isAbilityActive(class_3222 player) {
        return ACTIVE_PLAYERS.getOrDefault(player.method_5667(), false);
    }

    /**
     * The main hand is checked before the off hand, so with a sight in both hands the main-hand
     * stack is used; the empty stack is returned when neither hand holds one.
     */
    public static class_1799 getHeldSight(class_3222 player) {
        if (isSightStack(player.method_6047())) {
            return player.method_6047();
        }
        if (isSightStack(player.method_6079())) {
            return player.method_6079();
        }
        return class_1799.field_8037;
    }

    private static boolean isSightStack(class_1799 stack) {
        return !stack.method_7960() && stack.method_31574(CHRONO_COMBAT_SIGHT_ITEM);
    }

    private static int getEnergy(class_1799 stack) {
        if (!isSightStack(stack)) {
            return 0;
        }
        // A sight with no stored energy counts as full: the first read writes MAX_ENERGY, so a new
        // item starts at 100, and every read is clamped to 0..100.
        if (!stack.method_7948().method_10545(ENERGY_KEY)) {
            stack.method_7948().method_10569(ENERGY_KEY, MAX_ENERGY);
        }
        return class_3532.method_15340(stack.method_7948().method_10550(ENERGY_KEY), 0, MAX_ENERGY);
    }

    private static void setEnergy(class_1799 stack, int energy) {
        if (isSightStack(stack)) {
            stack.method_7948().method_10569(ENERGY_KEY, class_3532.method_15340(energy, 0, MAX_ENERGY));
        }
    }

    private static void toggleAbility(class_3222 player) {
        if (isAbilityActive(player)) {
            deactivate(player);
            return;
        }

        class_1799 sight = getHeldSight(player);
        // A failed activation still sends an inactive state, so the client display is reset.
        if (sight.method_7960() || getEnergy(sight) <= 0) {
            sendState(player, false, 0);
            return;
        }

        ACTIVE_PLAYERS.put(player.method_5667(), true);
        sendState(player, true, getEnergy(sight));
    }

    private static void tickAbility(class_3222 player) {
        if (!isAbilityActive(player)) {
            return;
        }

        class_1799 sight = getHeldSight(player);
        // Letting go of the sight or dying ends the ability and clears the marked mobs.
        if (sight.method_7960() || player.method_29504()) {
            deactivate(player);
            return;
        }

        // The modulo checks below depend on the world time, so every active player in a world
        // drains, steers and refreshes on the same ticks.
        long time = player.method_37908().method_8510();
        int energy = getEnergy(sight);

        // One energy point is drained every 10 ticks
        if (time % 10 == 0) {
            energy--;
            setEnergy(sight, energy);
            // When the point drained is the last one, energy > 0 is false, so this packet already
            // reports the ability as inactive.
            sendState(player, energy > 0, energy);

            if (energy <= 0) {
                deactivate(player);
                return;
            }
        }

        // The effect lasts 12 ticks and is reapplied every tick, so it ends shortly after the
        // ability does; all three boolean options are off.
        player.method_6092(new class_1293(class_1294.field_5904, 12, 1, false, false, false));

        // The search box is the player's box grown by 18 blocks on each side, filtered to living
        // entities; the effect, steering and flagging steps all share this one list.
        List<class_1588> nearby = player.method_37908().method_8390(
            class_1588.class,
            player.method_5829().method_1014(18.0D),
            entity -> entity.method_5805()
        );

        for (class_1588 hostile : nearby) {
            hostile.method_6092(new class_1293(class_1294.field_5909, 12, 3, false, false, false));
        }

        if (time % 3 == 0) {
            steerTowardNearestTarget(player, nearby);
        }

        if (time % 5 == 0) {
            refreshEsp(player, nearby);
        }
    }

    private static void steerTowardNearestTarget(class_3222 player, List<class_1588> nearby) {
        class_1588 nearest = null;
        double nearestDistance = Double.MAX_VALUE;

        for (class_1588 hostile : nearby) {
            double distance = hostile.method_5858(player);
            if (distance < nearestDistance) {
                nearest = hostile;
                nearestDistance = distance;
            }
        }

        // The comparison uses squared distance, so the 14-block limit is checked as 196.
        if (nearest == null || nearestDistance > 14.0D * 14.0D) {
            return;
        }

        double x = nearest.method_23317() - player.method_23317();
        double z = nearest.method_23321() - player.method_23321();
        double y = nearest.method_23320() - player.method_23320();
        double horizontal = Math.sqrt(x * x + z * z);

        // atan2(z, x) in degrees minus 90 gives the yaw; for example, a target straight along +z
        // gives atan2(1, 0) = 90, and 90 - 90 = 0.
        float targetYaw = (float) (class_3532.method_15349(z, x) * 180.0D / Math.PI) - 90.0F;
        // The result is negated so that a target above the eyes (y > 0) gives a negative pitch,
        // which means looking up.
        float targetPitch = (float) -(class_3532.method_15349(y, horizontal) * 180.0D / Math.PI);

        // The difference is wrapped into -180..180 so the turn goes the short way: a target at 170
        // with a current yaw of -170 gives 340, which wraps to -20 and is clamped to -4. At most 4
        // degrees of yaw and 3 of pitch are applied every 3 ticks.
        float yawStep = class_3532.method_15363(class_3532.method_15393(targetYaw - player.method_36454()), -4.0F, 4.0F);
        float pitchStep = class_3532.method_15363(targetPitch - player.method_36455(), -3.0F, 3.0F);

        player.method_36456(player.method_36454() + yawStep);
        player.method_36457(player.method_36455() + pitchStep);
        player.method_5847(player.method_36454());
        // Only a teleport sends the new view to the client.
        player.field_13987.method_14363(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
    }

    /**
     * Every mob from the previous refresh is unflagged before the current list is flagged, so mobs
     * that left range or died lose the flag; UUIDs that this world cannot resolve are skipped.
     */
    private static void refreshEsp(class_3222 player, List<class_1588> nearby) {
        Set<UUID> previous = GLOWING_MOBS.computeIfAbsent(player.method_5667(), ignored -> new HashSet<>());
        for (UUID uuid : previous) {
            class_1297 entity = player.method_51469().method_14190(uuid);
            if (entity != null) {
                entity.method_5834(false);
            }
        }

        previous.clear();
        for (class_1588 hostile : nearby) {
            hostile.method_5834(true);
            previous.add(hostile.method_5667());
        }
    }

    private static void deactivate(class_3222 player) {
        ACTIVE_PLAYERS.remove(player.method_5667());

        Set<UUID> glowing = GLOWING_MOBS.remove(player.method_5667());
        if (glowing != null) {
            for (UUID uuid : glowing) {
                class_1297 entity = player.method_51469().method_14190(uuid);
                if (entity != null) {
                    entity.method_5834(false);
                }
            }
        }

        // Reports the energy of whatever sight is still held, or 0 when none is, because getEnergy
        // returns 0 for a stack that is not a sight.
        sendState(player, false, getEnergy(getHeldSight(player)));
    }

    /**
     * Adds 10 energy, capped at 100, only while the ability is active and a sight is held; for
     * example, 95 becomes 100.
     */
    public static void chargeForCleanKill(class_3222 player) {
        if (!isAbilityActive(player)) {
            return;
        }

        class_1799 sight = getHeldSight(player);
        if (sight.method_7960()) {
            return;
        }

        int energy = Math.min(MAX_ENERGY, getEnergy(sight) + 10);
        setEnergy(sight, energy);
        sendState(player, true, energy);
    }

    private static void sendState(class_3222 player, boolean active, int energy) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeBoolean(active);
        // The value is clamped again, so the client never receives a value outside 0..100.
        buf.writeInt(class_3532.method_15340(energy, 0, MAX_ENERGY));
        ServerPlayNetworking.send(player, STATE_PACKET, buf);
    }

    /**
     * The factory builds the item from the given settings, and the item is then registered under
     * id and returned.
     */
    private static <T extends class_1792> T registerItem(class_2960 id, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        T item = factory.apply(settings);
        return class_2378.method_10230(class_7923.field_41178, id, item);
    }
}
