// Stand-in for the game's InputUtil and its key types.
package net.minecraft;

public interface class_3675 {
    enum class_307 {
        field_1668
    }
}
