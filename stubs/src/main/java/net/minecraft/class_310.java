// Stand-in for the game's MinecraftClient.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /**
     * Holds the server player itself; the game keeps a separate client-side player here.
     */
    public class_3222 field_1724;
    public final Object field_1772 = "textRenderer";
    private final class_1041 window = new class_1041(854, 480);

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_1041 method_22683() {
        return window;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(this));
    }

    public class_332 render() {
        class_332 drawContext = new class_332();
        HudRenderCallback.EVENT.listeners.forEach(listener -> listener.onHudRender(drawContext, 0.0F));
        return drawContext;
    }
}
