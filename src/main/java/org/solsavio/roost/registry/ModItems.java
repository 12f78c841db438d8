/*
 * Registers the animal items and the catcher items in static field initializers, each under the
 * mod's namespace and its own id. The class has to be loaded, through initialize, before the
 * fields exist. Animal items use default settings, while each catcher also gets method_7895(64).
 */
package org.solsavio.roost.registry;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.solsavio.roost.Roost;
import org.solsavio.roost.item.ChickenItem;
import org.solsavio.roost.item.CowCatcherItem;
import org.solsavio.roost.item.CowItem;
import org.solsavio.roost.item.PigCatcherItem;
import org.solsavio.roost.item.PigItem;
import org.solsavio.roost.item.SheepCatcherItem;
import org.solsavio.roost.item.SheepItem;

/**
 * The animal items and the catchers. Each catch charges a catcher 1 of its durability.
 */
public final class ModItems {
    public static final class_1792 CHICKEN_ITEM = register("chicken_item", new ChickenItem(new class_1792.class_1793()));
    public static final class_1792 COW_ITEM = register("cow_item", new CowItem(new class_1792.class_1793()));
    public static final class_1792 PIG_ITEM = register("pig_item", new PigItem(new class_1792.class_1793()));
    public static final class_1792 SHEEP_ITEM = register("sheep_item", new SheepItem(new class_1792.class_1793()));
    /**
     * The 64 passed to method_7895 is the only setting in which the catchers differ from the
     * animal items.
     */
    public static final class_1792 COW_CATCHER = register("cow_catcher", new CowCatcherItem(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 PIG_CATCHER = register("pig_catcher", new PigCatcherItem(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 SHEEP_CATCHER = register("sheep_catcher", new SheepCatcherItem(new class_1792.class_1793().method_7895(64)));

    private ModItems() {}

    /** Loading this class registers the items above. */
    public static void initialize() {}

    /**
     * Returns the item that method_10230 hands back, so each field and the registry entry are one
     * instance.
     */
    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655(Roost.MOD_ID, id), item);
    }
}
