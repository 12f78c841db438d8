// Stand-in for Minecraft 1.21.1's Item (class_1792): settings for stack size and durability, and the
// two use hooks the mod overrides.
package net.minecraft;

public class class_1792 implements class_1935 {
    final int maxCount;
    final int maxDamage;

    public class_1792(class_1793 settings) {
        this.maxDamage = settings.maxDamage;
        // A damageable item never stacks.
        this.maxCount = settings.maxDamage > 0 ? 1 : settings.maxCount;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        return class_1269.field_5811;
    }

    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    /** Item.Settings. */
    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            return this;
        }
    }
}
