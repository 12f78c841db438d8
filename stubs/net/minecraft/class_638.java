// Stand-in for Minecraft 1.21.1's ClientWorld (class_638): the client side of a world.
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638() {
        super(true);
    }
}
