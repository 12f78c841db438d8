/*
 * Holds 27 slots that gather pig drops in two ways: StyBlockEntity offers each new drop through
 * insertItem, and drainNearbyStys pulls existing output from StyBlockEntity slots 1 to 4 in this
 * layer and the layer above. insertItem first merges into matching stacks, then puts any remainder
 * into the first empty slot, and returns what it could not take. The remaining members expose the
 * slots to StyCollectorScreenHandler and save them to NBT.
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
import org.solsavio.roost.screen.StyCollectorScreenHandler;

public class StyCollectorBlockEntity extends class_2586 implements class_3908, class_1263 {

    private final class_2371<class_1799> items = class_2371.method_10213(27, class_1799.field_8037);

    public StyCollectorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.STY_COLLECTOR_BLOCK_ENTITY, pos, state);
    }

    //Drain
    // Check all 3x2x3 positions around in same layer + above (not below)
    public void drainNearbyStys(class_1937 world) {
        for (int dx = -1; dx <= 1; dx++) {
            // dy 0 and 1 cover this layer and the one above, the reverse of
            // StyBlockEntity.notifyCollectors, so the same placements link a collector and a sty
            // in both directions.
            for (int dy = 0; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    class_2338 neighborPos = field_11867.method_10069(dx, dy, dz);

                    if (world.method_8321(neighborPos) instanceof StyBlockEntity sty) {
                        for (int i = 1; i <= 4; i++) {
                            // Only output slots 1 to 4 are read; slot 0 with the pigs is never
                            // touched.
                            class_1799 stack = sty.method_5438(i);
                            if (!stack.method_7960()) {
                                // insertItem shrinks the stack it is given, so it receives a copy.
                                // The sty's own stack changes only through the method_5441 or
                                // method_5447 calls below.
                                class_1799 leftover = insertItem(stack.method_7972());
                                if (leftover.method_7960()) {
                                    // Fully absorbed: the slot is emptied through the sty's own
                                    // removal path.
                                    sty.method_5441(i);
                                } else {
                                    // Partly absorbed: the sty keeps only the remainder. For
                                    // example, a slot of 64 with 10 spaces left here leaves 54 in
                                    // the sty.
                                    sty.method_5447(i, leftover);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public class_1799 insertItem(class_1799 incoming) {
        // Empty input returns at once, without method_5431.
        if (incoming.method_7960()) return class_1799.field_8037;

        // First pass: merge with existing stacks of the same item and components
        for (int i = 0; i < items.size(); i++) {
            class_1799 slot = items.get(i);
            if (slot.method_7960()) continue;
            // method_31577 requires the same item and components, so differing stacks never merge.
            // incoming shrinks in place as each match fills.
            if (class_1799.method_31577(slot, incoming)) {
                int space = slot.method_7914() - slot.method_7947();
                if (space > 0) {
                    int toAdd = Math.min(space, incoming.method_7947());
                    slot.method_7933(toAdd);
                    incoming.method_7934(toAdd);
                    method_5431();
                    if (incoming.method_7960()) return class_1799.field_8037;
                }
            }
        }

        // Second pass: find an empty slot and place the rest
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).method_7960()) {
                // The rest goes whole into the first empty slot as a copy. For example, 10
                // incoming with 4 spaces in a matching stack merge 4 there and put 6 here.
                items.set(i, incoming.method_7972());
                method_5431();
                return class_1799.field_8037;
            }
        }

        // Returned unchanged or partly shrunk when no empty slot is left. StyBlockEntity stores
        // such a remainder in its own output slots, and drainNearbyStys writes it back to the sty.
        return incoming; // nothing accepted
    }

    //GUI
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.roost.sty_collector");
    }

    @Override
    public class_1703 createMenu(int syncId,
            class_1661 playerInventory,
            class_1657 player) {
        return new StyCollectorScreenHandler(syncId, playerInventory, this);
    }

    //Inventory

    @Override public int method_5439() { return items.size(); }
    @Override public boolean method_5442() { return items.stream().allMatch(class_1799::method_7960); }
    @Override public class_1799 method_5438(int slot) { return items.get(slot); }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        // Calls method_5431 before removing; no block state depends on these slots.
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
        // The player must be within 64 in squared distance, which is 8 blocks, of the block
        // centre.
        return player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5,
                field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override public void method_5448() { items.clear(); }

    // NBT

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        // Restores only the slots, since this entity keeps no other state.
        class_1262.method_5429(nbt, items, registryLookup);
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
    }
}
