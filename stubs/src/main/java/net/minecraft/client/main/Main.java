// Stand-in for the game's start.
package net.minecraft.client.main;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.Knot;
import net.minecraft.class_1282;
import net.minecraft.class_1588;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class Main {
    /**
     * Plays a scripted session and prints its states, ignoring args, where the game's entry point
     * starts the client.
     */
    public static void main(String[] args) throws Exception {
        Knot.launch();
        System.out.println("Items " + class_7923.field_41178);
        MinecraftServer server = new MinecraftServer();
        class_3222 player = new class_3222(server);
        class_310.method_1551().field_1724 = player;
        player.mainHand = new class_1799(class_7923.field_41178.values().iterator().next());
        class_1588 mob = new class_1588(server.world);
        mob.method_5814(4.0D, 2.0D, 6.0D);
        press();
        server.tick(5);
        show(player, mob, "Tick 5");
        server.tick(100);
        show(player, mob, "Tick 105");
        mob.method_5643(new class_1282(player), 20.0F);
        show(player, mob, "One-hit kill");
        press();
        show(player, mob, "Key pressed again");
    }

    private static void press() {
        KeyBindingHelper.KEYS.get(0).press();
        class_310.method_1551().tick();
    }

    private static void show(class_3222 player, class_1588 mob, String when) {
        System.out.println(when + ": view yaw " + player.field_13987.clientYaw + ", player " + player.effects.keySet()
            + ", mob " + mob.effects.keySet() + (mob.method_5851() ? " glowing" : "") + ", HUD " + class_310.method_1551().render().drawn);
    }
}
