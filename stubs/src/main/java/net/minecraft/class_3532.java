// Stand-in for the game's MathHelper.
package net.minecraft;

public interface class_3532 {
    static int method_15340(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    static float method_15363(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    static double method_15349(double y, double x) {
        // Exact atan2; the game's version approximates.
        return Math.atan2(y, x);
    }

    static float method_15393(float degrees) {
        return (degrees % 360.0F + 540.0F) % 360.0F - 180.0F;
    }
}
