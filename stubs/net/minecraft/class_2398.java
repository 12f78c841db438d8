// Stand-in for Minecraft 1.21.1's ParticleTypes (class_2398): the one particle type the catchers show.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_11203 = new class_2400();

    private class_2398() {}
}
