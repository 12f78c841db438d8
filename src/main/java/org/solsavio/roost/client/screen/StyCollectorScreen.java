/*
 * Draws the sty collector panel, 176 by 166 pixels from the top-left of its texture, with no
 * overlay, then two grey labels. method_25394 calls method_25420 before the superclass draw and
 * method_2380 after it, so those two wrap whatever the superclass adds.
 */
package org.solsavio.roost.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.solsavio.roost.screen.StyCollectorScreenHandler;

@Environment(EnvType.CLIENT)
public class StyCollectorScreen extends class_465<StyCollectorScreenHandler> {

    private static final class_2960 TEXTURE = class_2960.method_60655("roost", "textures/gui/sty_collector_gui.png");

    public StyCollectorScreen(StyCollectorScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_2792  = 176;
        this.field_2779 = 166;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // This centres by halving the leftover room; with field_22789 at 440, x = (440 - 176) / 2
        // = 132.
        int x = (field_22789  - field_2792)  / 2;
        int y = (field_22790 - field_2779) / 2;

        // A collector has no progress, so the panel is all there is.
        context.method_25302(TEXTURE, x, y, 0, 0, field_2792, field_2779);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // The title sits above the three collector rows, which start at y 18.
        context.method_51439(this.field_22793, this.field_22785,       8, 6, 0x404040, false);
        // For the 166 height from the constructor, this label lands at y 166 - 95 + 2 = 73.
        context.method_51439(this.field_22793, this.field_29347, 8, this.field_2779 - 95 + 2, 0x404040, false);
    }
}
