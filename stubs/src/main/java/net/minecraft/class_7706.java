// Stand-in for the game's ItemGroups.
package net.minecraft;

public interface class_7706 {
    class_2960 field_40202 = new class_2960("minecraft", "combat");
}
