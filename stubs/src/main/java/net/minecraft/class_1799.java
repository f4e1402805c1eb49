// Stand-in for the game's ItemStack.
package net.minecraft;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null);
    private final class_1792 item;
    private final class_2487 nbt = new class_2487();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /**
     * Null item only; the game also checks air and count.
     */
    public boolean method_7960() {
        return item == null;
    }

    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    public class_2487 method_7948() {
        return nbt;
    }
}
