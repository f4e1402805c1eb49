// Stand-in for the game's DrawContext.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + " to " + x2 + "," + y2);
    }

    /**
     * Records the text; the game renders it.
     */
    public void method_27535(Object textRenderer, String text, int x, int y, int color) {
        drawn.add(text);
    }
}
