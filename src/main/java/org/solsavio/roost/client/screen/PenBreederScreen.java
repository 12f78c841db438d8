/*
 * Draws the pen breeder panel, 176 by 166 pixels from the texture's top-left, adds a progress
 * arrow sized from the handler's getProgress and getMaxProgress, and writes two grey labels. The
 * constructor fixes that size, and method_2389 and method_2388 both read it. method_25394 wraps
 * the superclass draw between method_25420 and method_2380.
 */
package org.solsavio.roost.client.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.solsavio.roost.screen.PenBreederScreenHandler;

@Environment(EnvType.CLIENT)
public class PenBreederScreen extends class_465<PenBreederScreenHandler> {

    private static final class_2960 TEXTURE = class_2960.method_60655("roost", "textures/gui/pen_breeder_gui.png");

    // Progress bar: drawn at (ARROW_X, ARROW_Y), between the parent slots and the outputs, taken
    // from (ARROW_U, ARROW_V) in the GUI texture
    private static final int ARROW_U = 175;
    private static final int ARROW_V = 240;
    private static final int ARROW_WIDTH  = 27;
    private static final int ARROW_HEIGHT = 16;
    private static final int ARROW_X = 84;
    private static final int ARROW_Y = 53;

    public PenBreederScreen(PenBreederScreenHandler handler, class_1661 inventory, class_2561 title) {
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
        // The panel is offset by half the leftover space; a field_22789 of 320 gives x = (320 -
        // 176) / 2 = 72.
        int x = (field_22789  - field_2792)  / 2;
        int y = (field_22790 - field_2779) / 2;

        context.method_25302(TEXTURE, x, y, 0, 0, field_2792, field_2779);

        int progress    = this.field_2797.getProgress();
        int maxProgress = this.field_2797.getMaxProgress();

        // Both checks are needed: a zero maxProgress would give an infinite or NaN ratio, and zero
        // progress leaves nothing to draw.
        if (maxProgress > 0 && progress > 0) {
            // The arrow fills in whole pixels: progress 100 of 200 gives 0.5 * 27 = 13.5, cut to
            // 13.
            int filledWidth = (int)((float) progress / maxProgress * ARROW_WIDTH);
            context.method_25302(TEXTURE,
                    x + ARROW_X, y + ARROW_Y,
                    ARROW_U, ARROW_V,
                    filledWidth, ARROW_HEIGHT);
        }
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // For a field_2779 of 166, the labels land at y 40 and y 73.
        context.method_51439(this.field_22793, this.field_22785,       8, this.field_2779 - 128 + 2, 0x404040, false);
        context.method_51439(this.field_22793, this.field_29347, 8, this.field_2779 - 95 + 2, 0x404040, false);
    }
}
