// Stand-in for the game's NbtCompound.
package net.minecraft;

import java.util.HashMap;

public class class_2487 extends HashMap<String, Integer> {
    public boolean method_10545(String key) {
        return containsKey(key);
    }

    public void method_10569(String key, int value) {
        put(key, value);
    }

    public int method_10550(String key) {
        return getOrDefault(key, 0);
    }
}
