// Stand-in for Minecraft 1.21.1's Block (class_2248): its first state has the properties that
// appendProperties declares.
package net.minecraft;

import java.util.HashMap;

public class class_2248 extends class_4970 {
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        // Properties start with no value, so get returns null until with sets one; in the game
        // every state holds a value.
        this.defaultState = new class_2680(this, builder.properties, new HashMap<>());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}
