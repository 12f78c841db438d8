// Stand-in for Minecraft 1.21.1's StateManager (class_2689), for its Builder (class_2690): the
// properties a block declares.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_2689<O, S> {
    private class_2689() {}

    public static class class_2690<O, S> {
        final Set<class_2769<?>> properties = new LinkedHashSet<>();

        public class_2690<O, S> method_11667(class_2769<?>... added) {
            for (class_2769<?> property : added) properties.add(property);
            return this;
        }
    }
}
