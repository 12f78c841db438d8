// Stand-in for Minecraft 1.21.1's RegistryWrapper (class_7225) and its WrapperLookup (class_7874),
// handed through NBT and text serialization.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
    }
}
