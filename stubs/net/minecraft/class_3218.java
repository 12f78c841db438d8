// Stand-in for Minecraft 1.21.1's ServerWorld (class_3218): the server side of a world.
package net.minecraft;

public class class_3218 extends class_1937 {
    public class_3218() {
        super(false);
    }

    public Iterable<class_1297> method_27909() {
        return entities;
    }

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
            double deltaX, double deltaY, double deltaZ, double speed) {
        return 0;
    }
}
