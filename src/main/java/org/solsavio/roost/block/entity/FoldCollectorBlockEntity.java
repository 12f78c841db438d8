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
import org.solsavio.roost.screen.FoldCollectorScreenHandler;

/**
 * Fold Collector: 27-slot overflow buffer that accepts items from adjacent Folds.
 */
public class FoldCollectorBlockEntity extends class_2586 implements class_3908, class_1263 {

    /**
     * There are 27 slots, all of them open to both merging and empty-slot inserts.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);

    public FoldCollectorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.FOLD_COLLECTOR_BLOCK_ENTITY, pos, state);
    }

    // ── Item intake ────────────────────────────────────────────────────────────

    /**
     * Drain items from all adjacent Fold blocks into this collector's inventory.
     */
    public void drainNearbyFolds(class_1937 world) {
        for (int dx = -1; dx <= 1; dx++) {
            // This scans its own level and the one above, matching the fold's scan of its level and
            // the one below.
            for (int dy = 0; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    class_2338 nearby = field_11867.method_10069(dx, dy, dz);
                    if (world.method_8321(nearby) instanceof FoldBlockEntity fold) {
                        // Move the fold's output slots 1-4 into this collector
                        for (int i = 1; i <= 4; i++) {
                            class_1799 stack = fold.method_5438(i);
                            if (!stack.method_7960()) {
                                // A copy is inserted so the fold's stack stays untouched until the
                                // outcome is known.
                                class_1799 leftover = insertItem(stack.method_7972());
                                if (leftover.method_7960()) {
                                    // Empty leftover clears the fold slot. Otherwise the fold keeps
                                    // exactly what did not fit.
                                    fold.method_5441(i);
                                } else {
                                    fold.method_5447(i, leftover);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /** Insert a stack into the collector's inventory. Returns an empty stack when fully stored. */
    public class_1799 insertItem(class_1799 incoming) {
        if (incoming.method_7960()) return class_1799.field_8037;

        // Try to merge with existing stacks of the same item and components first
        for (int i = 0; i < items.size(); i++) {
            // Every matching stack is topped up before any empty slot is used, keeping partial
            // stacks few.
            class_1799 slot = items.get(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, incoming)) {
                int space = slot.method_7914() - slot.method_7947();
                if (space > 0) {
                    int toAdd = Math.min(space, incoming.method_7947());
                    slot.method_7933(toAdd);
                    // The incoming stack shrinks in place, so callers pass a fresh stack or a
                    // copy.
                    incoming.method_7934(toAdd);
                    method_5431();
                    if (incoming.method_7960()) return class_1799.field_8037;
                }
            }
        }
        // Use first empty slot
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).method_7960()) {
                // A copy is stored so the slot never shares the caller's stack object.
                items.set(i, incoming.method_7972());
                method_5431();
                return class_1799.field_8037;
            }
        }
        // This is the remainder only: offering 10 with 4 spaces free in matching stacks and no
        // empty slot returns 6.
        return incoming; // Could not insert
    }

    // ── NamedScreenHandlerFactory ──────────────────────────────────────────────

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.roost.fold_collector");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new FoldCollectorScreenHandler(syncId, playerInventory, this);
    }

    // ── Inventory ──────────────────────────────────────────────────────────────

    @Override
    public int method_5439() { return items.size(); }

    @Override
    public boolean method_5442() { return items.stream().allMatch(class_1799::method_7960); }

    @Override
    public class_1799 method_5438(int slot) { return items.get(slot); }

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
        return player.method_5649(field_11867.method_10263()+0.5, field_11867.method_10264()+0.5, field_11867.method_10260()+0.5) <= 64.0;
    }

    @Override
    public void method_5448() { items.clear(); }

    // ── NBT ────────────────────────────────────────────────────────────────────

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
    }
}
