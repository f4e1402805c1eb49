/*
 * Client side of the ability. A key binding sends an empty toggle packet to the server, and state
 * packets from the server set two static fields. A HUD callback reads those fields and, while the
 * ability is active, draws a tinted screen frame and an energy meter. The client only mirrors the
 * last state the server sent and never decides activation itself.
 */
package brinonia;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class ChronoCombatSightClient implements ClientModInitializer {
    private static class_304 toggleKey;
    private static boolean active;
    private static int energy;

    @Override
    public void onInitializeClient() {
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.chrono-combat-sight-rmdbdf2k.toggle",
            class_3675.class_307.field_1668,
            280,
            "category.chrono-combat-sight-rmdbdf2k"
        ));

        // Both values are read at once on the receiving thread, and only the plain results are
        // handed to client.execute, which assigns them on the client thread.
        ClientPlayNetworking.registerGlobalReceiver(ChronoCombatSight.STATE_PACKET, (client, handler, buf, responseSender) -> {
            boolean newActive = buf.readBoolean();
            int newEnergy = buf.readInt();
            client.execute(() -> {
                active = newActive;
                energy = newEnergy;
            });
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop handles every press queued since the last tick, so two presses in one tick
            // send two toggles; presses made while no player exists are consumed without being
            // sent.
            while (toggleKey.method_1436()) {
                if (client.field_1724 != null) {
                    ClientPlayNetworking.send(ChronoCombatSight.TOGGLE_PACKET, PacketByteBufs.empty());
                }
            }
        });

        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            class_310 client = class_310.method_1551();
            if (!active || client.field_1724 == null) {
                return;
            }

            int width = client.method_22683().method_4486();
            int height = client.method_22683().method_4502();

            // Translucent screen-edge frame and center line
            drawContext.method_25294(0, 0, width, 2, 0x3018D8FF);
            drawContext.method_25294(0, height - 2, width, height, 0x3020A8FF);
            drawContext.method_25294(0, 0, 2, height, 0x2818D8FF);
            drawContext.method_25294(width - 2, 0, width, height, 0x2830A8FF);
            drawContext.method_25294(0, height / 2 - 1, width, height / 2 + 1, 0x1818D8FF);

            // The raw energy is shown as a percentage, which holds because the maximum is 100.
            String meter = "CHRONO  " + energy + "%";
            drawContext.method_25294(8, 8, 116, 23, 0xA0101424);
            drawContext.method_27535(client.field_1772, class_2561.method_43470(meter), 13, 12, 0xFF8DEBFF);
        });
    }
}
