// Stand-in for Minecraft 1.21.1's NbtElement (class_2520): a value that can sit in a compound or list.
package net.minecraft;

public interface class_2520 {
    class_2520 method_10707();
}
