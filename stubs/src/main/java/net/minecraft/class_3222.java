// Stand-in for the game's ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1309 {
    public final MinecraftServer field_13995;
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(MinecraftServer server) {
        super(server.world);
        field_13995 = server;
        // Joins the list itself; the game adds players at login.
        server.method_3760().method_14571().add(this);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }
}
