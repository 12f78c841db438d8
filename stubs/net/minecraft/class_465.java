// Stand-in for Minecraft 1.21.1's HandledScreen (class_465): the screen of a menu. Its background pass
// runs drawBackground and its render ends with drawForeground.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected final T field_2797;
    protected final class_2561 field_29347;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        // Unlike Minecraft, no slots or items are drawn between the background and this foreground
        // pass.
        method_2388(context, mouseX, mouseY);
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        // Drawn at the screen's origin, unlike Minecraft, which first shifts drawing to the
        // panel's left and top corner.
        context.method_51439(field_22793, field_22785, 8, 6, 0x404040, false);
        context.method_51439(field_22793, field_29347, 8, field_2779 - 94, 0x404040, false);
    }

    /**
     * This is empty in this stub, while Minecraft draws the hovered slot's item tooltip here.
     */
    protected void method_2380(class_332 context, int x, int y) {
    }
}
