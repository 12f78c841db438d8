// Stand-in for Minecraft 1.21.1's PlayerEntity (class_1657), with the host's part of a player's
// actions: using the item in hand on an entity or a block, and opening a menu.
package net.minecraft;

import java.util.OptionalInt;

public class class_1657 extends class_1309 {
    public final class_1661 field_7514 = new class_1661(this);
    public class_1703 field_7512;
    private boolean creative;
    private int screenHandlerSyncId;

    /** The host's constructor: a survival player in the given world. */
    public class_1657(class_1937 world) {
        super(null, world);
    }

    public boolean method_7337() {
        return creative;
    }

    /** Host: switches between creative and survival. */
    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, field_7514, this);
        if (handler == null) return OptionalInt.empty();
        field_7512 = handler;
        return OptionalInt.of(screenHandlerSyncId);
    }

    /** Uses the stack in hand on a living entity, as a right click on it does. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (entity instanceof class_1309 living && !stack.method_7960()) {
            return stack.method_7920(this, living, hand);
        }
        return class_1269.field_5811;
    }

    /**
     * Host: a right click on a block, as the game's interaction manager runs it. Unless the player
     * sneaks with something in hand, the block is used first; if it passes, the item is used on it.
     */
    public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
        class_1799 stack = method_5998(hand);
        if (!(method_5715() && !stack.method_7960())) {
            class_2680 state = method_37908().method_8320(hit.method_17777());
            class_1269 result = state.method_26204().method_55766(state, method_37908(), hit.method_17777(), this, hit);
            if (result != class_1269.field_5811) return result;
        }
        return stack.method_7960() ? class_1269.field_5811 : stack.method_7981(new class_1838(this, hand, hit));
    }
}
