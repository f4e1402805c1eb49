// Stand-in for the game's ServerPlayNetworkHandler.
package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

public class class_3244 {
    public final class_3222 field_14140;
    public float clientYaw;

    public class_3244(class_3222 player) {
        field_14140 = player;
    }

    /**
     * Keeps only yaw; the game teleports the player there.
     */
    public void method_14363(double x, double y, double z, float yaw, float pitch) {
        clientYaw = yaw;
    }

    public void method_10839() {
        ServerPlayConnectionEvents.DISCONNECT.listeners.forEach(listener -> listener.onPlayDisconnect(this, null));
    }
}
