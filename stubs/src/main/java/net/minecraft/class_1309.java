// Stand-in for the game's LivingEntity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    public final Map<String, class_1293> effects = new HashMap<>();
    public class_1799 mainHand = class_1799.field_8037;
    public class_1799 offHand = class_1799.field_8037;
    public float armor;
    private float health = 20.0F;

    public class_1309(class_1937 world) {
        super(world);
    }

    public void method_6092(class_1293 effect) {
        effects.put(effect.effect(), effect);
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return 20.0F;
    }

    public boolean method_29504() {
        return health <= 0.0F;
    }

    public boolean method_5805() {
        return !method_29504();
    }

    /**
     * Flat armor subtraction, always true; the game scales damage by armor and can reject hits.
     */
    public boolean method_5643(class_1282 source, float amount) {
        health = Math.max(0.0F, health - Math.max(0.0F, amount - armor));
        return true;
    }
}
