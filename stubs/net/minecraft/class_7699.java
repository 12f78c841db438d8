// Stand-in for Minecraft 1.21.1's FeatureSet (class_7699): the features a menu type needs.
package net.minecraft;

public final class class_7699 {
    class_7699() {}
}
