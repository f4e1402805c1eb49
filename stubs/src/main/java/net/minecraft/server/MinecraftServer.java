// Stand-in for the game's server.
package net.minecraft.server;

import java.util.ArrayList;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_3218 world = new class_3218();
    private final class_3324 playerManager = new class_3324(new ArrayList<>());

    public class_3324 method_3760() {
        return playerManager;
    }

    /**
     * Runs at once; the game queues tasks sent from other threads.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            world.time++;
            ServerTickEvents.END_SERVER_TICK.listeners.forEach(listener -> listener.onEndTick(this));
        }
    }
}
