// Stand-in for Minecraft 1.21.1's Registries (class_7923): the four registries the mod uses.
package net.minecraft;

public final class class_7923 {
    private static final class_2960 AIR = class_2960.method_60655("minecraft", "air");

    public static final class_7922<class_2248> field_41175 = new class_2370<>(AIR);
    public static final class_7922<class_1792> field_41178 = new class_2370<>(AIR);
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(null);
    public static final class_2378<class_3917<?>> field_41187 = new class_2370<>(null);

    static {
        // The item registry's default, air, must be there before the first look-up.
        class_1802.bootstrap();
    }

    private class_7923() {}
}
