// Stand-in for the game's Window.
package net.minecraft;

public record class_1041(int method_4486, int method_4502) {
}
