// Stand-in for Minecraft 1.21.1's Entity (class_1297): position, facing, custom name, sneaking and
// removal.
package net.minecraft;

public class class_1297 {
    private final class_1937 world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float headYaw;
    private float bodyYaw;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean sneaking;
    private boolean removed;

    /**
     * The type argument is dropped, unlike Entity, which keeps it for getType.
     */
    public class_1297(class_1299<?> type, class_1937 world) {
        this.world = world;
    }

    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_5847(float headYaw) { this.headYaw = headYaw; }
    public void method_5636(float bodyYaw) { this.bodyYaw = bodyYaw; }

    /**
     * The pitch argument is ignored; Entity also stores it.
     */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_5665(class_2561 name) { this.customName = name; }
    public class_2561 method_5797() { return customName; }
    public boolean method_16914() { return customName != null; }
    public void method_5880(boolean visible) { this.customNameVisible = visible; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_31481() { return removed; }

    public void method_31472() {
        removed = true;
        world.entities.remove(this);
    }
}
