// Stand-in for Minecraft 1.21.1's ItemStack (class_1799): item, count, components and damage, with
// the game's rules for empty stacks, splitting, copying and breaking at full damage.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((Void) null);

    private final class_1792 item;
    private int count;
    private int damage;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    private class_1799(Void unused) {
        this.item = null;
    }

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item.method_8389();
        this.count = count;
    }

    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public static boolean method_31577(class_1799 stack, class_1799 other) {
        return stack.method_7909() == other.method_7909() && (stack.method_7960() && other.method_7960()
                || stack.damage == other.damage && stack.components.equals(other.components));
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public int method_7914() {
        return method_7909().maxCount;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        if (taken <= 0) return field_8037;
        part.count = taken;
        method_7934(taken);
        return part;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) components.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) components.put(type, value);
    }

    public int method_7919() {
        return damage;
    }

    public boolean method_7963() {
        // An unbreakable component is ignored here; in the game it makes the stack not damageable.
        return method_7909().maxDamage > 0;
    }

    /** Adds damage on the server; at the item's durability the stack loses one item. Creative players take none. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // Unbreaking and other enchantments never change the amount here, and damage goes back to
        // 0 once an item is lost; the game applies those enchantments and keeps the damage.
        if (!method_7963() || entity.method_37908().method_8608()) return;
        if (entity instanceof class_1657 player && player.method_7337()) return;
        damage += amount;
        if (damage >= method_7909().maxDamage) {
            method_7934(1);
            damage = 0;
        }
    }

    public class_1269 method_7920(class_1657 user, class_1309 entity, class_1268 hand) {
        return method_7909().method_7847(this, user, entity, hand);
    }

    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
