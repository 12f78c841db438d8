// Stand-in for Minecraft 1.21.1's BlockState (class_2680): a block and the values of its properties.
// with() refuses a property the block did not declare, as the game does.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class class_2680 {
    private final class_2248 block;
    private final Set<class_2769<?>> properties;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Set<class_2769<?>> properties, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.properties = properties;
        this.values = values;
    }

    public class_2248 method_26204() {
        return block;
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
        if (!properties.contains(property)) {
            throw new IllegalArgumentException("Cannot set property " + property.method_11899() + " as it does not exist in " + block);
        }
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        // Each call makes a new object, and there is no equals, so matching states never compare
        // equal; the game shares one instance per combination and rejects values that are not
        // allowed.
        return new class_2680(block, properties, changed);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        if (!properties.contains(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }
}
