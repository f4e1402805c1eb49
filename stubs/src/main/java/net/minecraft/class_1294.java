// Stand-in for the game's StatusEffects.
package net.minecraft;

public interface class_1294 {
    String field_5904 = "speed";
    String field_5909 = "slowness";
}
