// Stand-in for Minecraft 1.21.1's CowEntity (class_1430).
package net.minecraft;

public class class_1430 extends class_1308 {
    public class_1430(class_1299<? extends class_1430> type, class_1937 world) {
        super(type, world);
    }
}
