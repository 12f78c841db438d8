// Stand-in for Minecraft 1.21.1's Items (class_1802): the vanilla items the mod names, registered in
// the item registry under their minecraft ids.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air");
    public static final class_1792 field_8803 = register("egg", 16);
    public static final class_1792 field_8153 = register("feather");
    public static final class_1792 field_8726 = register("chicken");
    public static final class_1792 field_8745 = register("leather");
    public static final class_1792 field_8046 = register("beef");
    public static final class_1792 field_8389 = register("porkchop");
    public static final class_1792 field_8748 = register("mutton");
    public static final class_1792 field_19044 = register("white_wool");
    public static final class_1792 field_8861 = register("wheat");
    public static final class_1792 field_8317 = register("wheat_seeds");
    public static final class_1792 field_46250 = register("melon_seeds");
    public static final class_1792 field_46249 = register("pumpkin_seeds");
    public static final class_1792 field_8309 = register("beetroot_seeds");
    public static final class_1792 field_8179 = register("carrot");
    public static final class_1792 field_8567 = register("potato");

    private class_1802() {}

    /** Loading this class registers the items above. */
    static void bootstrap() {}

    private static class_1792 register(String id) {
        return register(id, 64);
    }

    /**
     * Each item gets only a max stack size. The game's food, block-placing and other settings are
     * not given, so beef is not edible and wheat seeds place nothing.
     */
    private static class_1792 register(String id, int maxCount) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id),
                new class_1792(new class_1792.class_1793().method_7889(maxCount)));
    }
}
