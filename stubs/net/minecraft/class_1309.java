// Stand-in for Minecraft 1.21.1's LivingEntity (class_1309): the stacks in its hands and its age.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1309 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    boolean baby;

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    public static class_1304 method_56079(class_1268 hand) {
        return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171;
    }

    /**
     * In this stub this returns the flag that method_7217 sets; in Minecraft, LivingEntity returns
     * false, and animals derive it from their breeding age.
     */
    public boolean method_6109() {
        return baby;
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }
}
