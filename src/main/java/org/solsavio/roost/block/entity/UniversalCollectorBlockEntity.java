/*
 * Acts as a 27-slot store that is filled from slots 1 to 4 of adjacent Roost, Pen, Fold and Sty
 * block entities. drainAllNearby hands a copy of each non-empty source stack to insertItem.
 * insertItem tops up matching partial stacks before it takes an empty slot, and drainAllNearby
 * then writes any remainder back to the source. The same items list also backs the slot accessors,
 * createMenu and the NBT save and load pair.
 */
package org.solsavio.roost.block.entity;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

import org.solsavio.roost.registry.ModBlockEntities;
import org.solsavio.roost.screen.UniversalCollectorScreenHandler;

public class UniversalCollectorBlockEntity extends class_2586 implements class_3908, class_1263 {

    /**
     * The list is final and created with 27 entries, so the slot count is fixed. Unused entries
     * start as class_1799.field_8037.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);

    public UniversalCollectorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.UNIVERSAL_COLLECTOR_BLOCK_ENTITY, pos, state);
    }

    public void drainAllNearby(class_1937 world) {
        // Drain items from all neighboring Roosts, Pens, Folds, and Stys
        for (int dx = -1; dx <= 1; dx++) {
            // dy starts at 0, so the scan covers the collector's own layer and the one above, but
            // not the one below. That is 3 x 3 x 2 = 18 positions, or 17 once the centre is
            // skipped.
            for (int dy = 0; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    class_2338 neighborPos = field_11867.method_10069(dx, dy, dz);
                    class_2586 be = world.method_8321(neighborPos);
                    if (be == null) continue;
                    if (be instanceof RoostBlockEntity || be instanceof PenBlockEntity
                            || be instanceof FoldBlockEntity || be instanceof StyBlockEntity) {
                        // Only the four listed types reach this cast, and it throws
                        // ClassCastException if one of them is not a class_1263.
                        class_1263 inv = (class_1263) be;
                        // Check slots 1-4 of each block
                        for (int i = 1; i <= 4; i++) {
                            class_1799 stack = inv.method_5438(i);
                            if (!stack.method_7960()) {
                                // insertItem shrinks the stack it is given, so a copy is passed.
                                // The source slot changes only through the write-back below.
                                class_1799 leftover = insertItem(stack.method_7972());
                                if (leftover.method_7960()) {
                                    // The write-back keeps totals equal. For example, a source of
                                    // 40 with room for 25 in the collector is left holding the 15
                                    // returned as leftover.
                                    inv.method_5441(i);
                                } else {
                                    inv.method_5447(i, leftover);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mutates incoming and returns what did not fit. That is an empty stack when everything was
     * stored, and otherwise incoming itself, reduced by any merging.
     */
    public class_1799 insertItem(class_1799 incoming) {
        if (incoming.method_7960()) return class_1799.field_8037;

        // Stack with existing slots of the same item and components
        for (int i = 0; i < items.size(); i++) {
            class_1799 slot = items.get(i);
            // Empty slots are skipped in this pass, so every matching partial stack is filled
            // before any empty slot is used.
            if (slot.method_7960() || !class_1799.method_31577(slot, incoming)) continue;
            int space = slot.method_7914() - slot.method_7947();
            if (space <= 0) continue;
            // Example: with 60 in a slot whose method_7914 is 64 and 10 incoming, space is 4. Four
            // move, and 6 go on to the next slot.
            int toAdd = Math.min(space, incoming.method_7947());
            slot.method_7933(toAdd);
            incoming.method_7934(toAdd);
            method_5431();
            if (incoming.method_7960()) return class_1799.field_8037;
        }

        // Put into empty slot
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).method_7960()) {
                items.set(i, incoming.method_7972());
                method_5431();
                return class_1799.field_8037;
            }
        }

        // Reached only when no slot was empty; incoming may still be smaller than it was on entry.
        return incoming; // no space
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.roost.universal_collector");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new UniversalCollectorScreenHandler(syncId, playerInventory, this);
    }

    @Override
    public int method_5439() {
        return items.size(); // 3 rows
    }

    @Override
    public boolean method_5442() {
        return items.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        method_5431();
        return class_1262.method_5430(items, slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        method_5431();
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return player.method_5649(field_11867.method_10263() + 0.5D, field_11867.method_10264() + 0.5D, field_11867.method_10260() + 0.5D) <= 64;
    }

    @Override
    public void method_5448() {
        items.clear();
    }


    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // super runs first, so the base block entity data is in nbt before the item list is added.
        // Loading follows the same order.
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
    }
}
