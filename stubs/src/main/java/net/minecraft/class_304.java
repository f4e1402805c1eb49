// Stand-in for the game's KeyBinding.
package net.minecraft;

public class class_304 {
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
    }

    public void press() {
        presses++;
    }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
