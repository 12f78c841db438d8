/*
 * Stores up to 27 stacks gathered from RoostBlockEntity outputs. Items arrive two ways: a roost
 * pushes each new drop in through insertItem, and drainNearbyRoosts pulls stacks from roost slots
 * 1-4 in the 3x3 area at this level and the one above. Both routes go through insertItem, which
 * first tops up matching stacks, then uses the first empty slot, and returns whatever did not fit.
 * The stacks are saved in NBT and shown through RoostCollectorScreenHandler.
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
import org.solsavio.roost.screen.RoostCollectorScreenHandler;

public class RoostCollectorBlockEntity extends class_2586 
        implements class_3908, class_1263 {

    private final class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);

    public RoostCollectorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ROOST_COLLECTOR_BLOCK_ENTITY, pos, state);
    }

    /**
     * Mirrors RoostBlockEntity.notifyCollectors, which looks at its own level and the one below,
     * so a collector one level under a roost is reached from both sides.
     */
    public void drainNearbyRoosts(class_1937 world) {
        // Pull items from nearby roosts (same level and above)
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = 0; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0)
                        continue;
                    class_2338 neighborPos = field_11867.method_10069(dx, dy, dz);
                    if (world.method_8321(neighborPos) instanceof RoostBlockEntity roost) {
                        // Try to steal from roost output slots (1-4)
                        for (int i = 1; i <= 4; i++) {
                            class_1799 stack = roost.method_5438(i);
                            if (!stack.method_7960()) {
                                // A copy is offered so the roost's stack stays untouched until the
                                // result is known; a full take empties the slot through
                                // method_5441, and a partial take writes the leftover back through
                                // method_5447.
                                class_1799 leftover = insertItem(stack.method_7972());
                                if (leftover.method_7960()) {
                                    roost.method_5441(i);
                                } else {
                                    roost.method_5447(i, leftover);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shrinks incoming in place while merging, so the caller's stack changes; 10 items against a
     * matching slot at 60 of 64 put 4 there and carry 6 on to later slots.
     */
    public class_1799 insertItem(class_1799 incoming) {
        if (incoming.method_7960())
            return class_1799.field_8037;

        // 1. Try to stack with existing items of the same item and components
        for (int i = 0; i < items.size(); i++) {
            class_1799 slot = items.get(i);
            // Matching needs the same item and the same components, so stacks of one item with
            // differing components each take their own slot.
            if (!slot.method_7960() && class_1799.method_31577(slot, incoming)) {
                int space = slot.method_7914() - slot.method_7947();
                if (space > 0) {
                    int toAdd = Math.min(space, incoming.method_7947());
                    slot.method_7933(toAdd);
                    incoming.method_7934(toAdd);
                    method_5431();
                    if (incoming.method_7960())
                        return class_1799.field_8037;
                }
            }
        }

        // 2. Try to place in empty slot
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).method_7960()) {
                // Only the first empty slot is used, and it takes everything left as a copy.
                items.set(i, incoming.method_7972());
                method_5431();
                return class_1799.field_8037;
            }
        }

        // Space is full, return the leftover to the caller
        return incoming;
    }

    // ── Inventory implementation ──────────────────────────────────────────

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.roost.roost_collector");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new RoostCollectorScreenHandler(syncId, playerInventory, this);
    }

    @Override
    public int method_5439() {
        return items.size();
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
        return player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5) <= 64;
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    // ── NBT serialization ─────────────────────────────────────────────────

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Only the stacks are saved, since the collector keeps no other state.
        class_1262.method_5429(nbt, items, registryLookup);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
    }
}
