// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public interface ServerPlayNetworking {
    Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    static void registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        RECEIVERS.put(channel, handler);
    }

    static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        // Ignores player and runs the client receiver directly; Fabric sends that player a packet.
        ClientPlayNetworking.RECEIVERS.get(channel).receive(class_310.method_1551(), null, buf, null);
    }

    interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, Object handler, class_2540 buf, Object responseSender);
    }
}
