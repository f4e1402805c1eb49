// Stand-in for Fabric API's ClientPlayNetworking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public interface ClientPlayNetworking {
    Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    static void registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        RECEIVERS.put(channel, handler);
    }

    static void send(class_2960 channel, class_2540 buf) {
        class_3222 player = class_310.method_1551().field_1724;
        // Calls the server receiver directly on this thread; Fabric sends a packet instead.
        ServerPlayNetworking.RECEIVERS.get(channel).receive(player.field_13995, player, null, buf, null);
    }

    interface PlayChannelHandler {
        void receive(class_310 client, Object handler, class_2540 buf, Object responseSender);
    }
}
