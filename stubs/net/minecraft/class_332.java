// Stand-in for Minecraft 1.21.1's DrawContext (class_332): records each draw as a line of text in
// draws, instead of rendering it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> draws = new ArrayList<>();

    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        draws.add("texture " + texture + " at " + x + "," + y + " from " + u + "," + v + " size " + width + "x" + height);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        draws.add("text " + text + " at " + x + "," + y);
        return x;
    }

    /** Host: what Screen.renderBackground dims the world with. */
    void fillBackground(int width, int height) {
        draws.add("background " + width + "x" + height);
    }
}
