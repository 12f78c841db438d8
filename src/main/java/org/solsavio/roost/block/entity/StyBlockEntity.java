/*
 * Keeps a stack of pigs in slot 0 and, on a repeating cycle, rolls one drop per pig. Each drop is
 * offered first to collector block entities in this layer and the layer below, and whatever is
 * left goes into output slots 1 to 4. The static tick drives the cycle, and tickCounter and
 * cachedTicksToProduce reach the screen through propertyDelegate. Pig insertion and method_5447
 * keep the block's HAS_PIG property in step with slot 0. The NBT pair at the end saves the slots
 * and the counter.
 */
package org.solsavio.roost.block.entity;

import java.util.Random;

import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.solsavio.roost.block.StyBlock;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.registry.ModBlockEntities;
import org.solsavio.roost.screen.StyScreenHandler;

public class StyBlockEntity extends class_2586 implements class_3908, class_1263 {

    // Slot 0: Pig (input). Slots 1-4: Drop output
    private final class_2371<class_1799> items = class_2371.method_10213(5, class_1799.field_8037);
    /**
     * Ticks elapsed in the current cycle. It is reset to 0 after each production and whenever slot
     * 0 is empty, and it is saved as TickCounter.
     */
    private int tickCounter = 0;
    private final Random random = new Random();
    /**
     * Cycle length shown on the screen. It starts from the raw config value, is replaced by the
     * effective value on every tick that finds pigs, and is not saved.
     */
    private int cachedTicksToProduce = ModConfig.get().styTickTime;

    /**
     * Index 0 reads the counter and index 1 the cycle length; any other index reads 0. Only index
     * 0 can be written back, and writes to index 1 are ignored.
     */
    private final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> tickCounter;
                case 1 -> cachedTicksToProduce;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            if (index == 0) {
                tickCounter = value;
            }
        }

        @Override
        public int method_17389() {
            return 2;
        }
    };

    public StyBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.STY_BLOCK_ENTITY, pos, state);
    }

    //tick

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, StyBlockEntity be) {
        // Returns at once when method_8608 is true, so the counter advances and drops are rolled
        // only in the other case.
        if (world.method_8608())
            return;

        int pigCount = be.getPigCount();

        // No pig = dormant
        if (pigCount == 0) {
            // method_5431 runs only when the counter actually moved, not on every idle tick.
            if (be.tickCounter != 0) {
                be.tickCounter = 0;
                be.method_5431();
            }
            return;
        }

        // Recalculate using effectiveProducerTicks
        be.cachedTicksToProduce = ModConfig.effectiveProducerTicks(ModConfig.get().styTickTime);
        be.tickCounter++;

        // Example: with a cycle of 100 and 3 pigs, the counter runs 1 to 100, then three
        // independent rolls happen and it restarts at 0. A cycle value of 0 or less is met on the
        // first increment, so the sty would roll every tick.
        if (be.tickCounter >= be.cachedTicksToProduce) {
            be.tickCounter = 0;
            // One roll per pig, so output scales with the size of slot 0: 16 pigs give 16 rolls
            // per cycle.
            for (int i = 0; i < pigCount; i++) {
                be.tryProduceDrop();
            }
            be.method_5431();
        }
    }

    private int getPigCount() {
        class_1799 slot = items.get(0);
        // Uses the raw stack size of slot 0; an empty slot counts as 0 and keeps the sty dormant.
        return slot.method_7960() ? 0 : slot.method_7947();
    }

    private void tryProduceDrop() {
        // nextFloat returns a value in [0, 1), so a chance of 0.25 picks field_8389 on about one
        // roll in four; every other roll picks field_8162.
        var drop = random.nextFloat() < ModConfig.pigPorkchopChance()
            ? class_1802.field_8389 : class_1802.field_8162;

        // A porkchop roll yields exactly one item. A failed roll yields an empty stack, which
        // neither collectors nor output slots take.
        class_1799 dropStack = new class_1799(drop, 1);

        // Notify any filling collectors first
        if (field_11863 != null) {
            // notifyCollectors returns the remainder, and it replaces dropStack so that the loop
            // below stores only what the collectors did not take.
            dropStack = notifyCollectors(dropStack);
        }

        // Only store leftovers in output slots
        if (!dropStack.method_7960()) {
            for (int i = 1; i <= 4; i++) {
                class_1799 slot = items.get(i);
                // An empty slot takes a copy of the whole remainder and ends the search, so
                // lower-numbered output slots fill first.
                if (slot.method_7960()) {
                    items.set(i, dropStack.method_7972());
                    return;
                }
                // method_31577 compares item and components. The remainder here is at most 1, so
                // growing a slot that is below its max size cannot push it past that size.
                if (class_1799.method_31577(slot, dropStack) && slot.method_7947() < slot.method_7914()) {
                    slot.method_7933(dropStack.method_7947());
                    return;
                }
            }
            // All slots full, drop is lost
        }
    }

    // Returns the ItemStack after filling any adjacent collectors, may be EMPTY if fully absorbed
    private class_1799 notifyCollectors(class_1799 stack) {
        if (field_11863 == null)
            return stack;

        // Check all 3x2x3 positions around in same layer + below
        for (int dx = -1; dx <= 1; dx++) {
            // dy from -1 to 0 covers the 3x3 area in this layer and the 3x3 below, 17 positions
            // once the centre is skipped. StyCollectorBlockEntity.drainNearbyStys searches its own
            // layer and the one above, so both searches link the same pairs of blocks.
            for (int dy = -1; dy <= 0; dy++) { // below only, NOT above
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0)
                        continue;

                    class_2338 neighborPos = field_11867.method_10069(dx, dy, dz);
                    // Positions are visited in dx, then dy, then dz order, so the first collector
                    // found takes the drop. At a single position a StyCollectorBlockEntity is
                    // tried before a UniversalCollectorBlockEntity.
                    if (field_11863.method_8321(neighborPos) instanceof StyCollectorBlockEntity collector) {
                        stack = collector.insertItem(stack);
                        if (stack.method_7960()) {
                            return class_1799.field_8037;
                        }
                    }

                    if (field_11863.method_8321(neighborPos) instanceof UniversalCollectorBlockEntity universal) {
                        stack = universal.insertItem(stack);  
                        if (stack.method_7960()) {
                            return class_1799.field_8037;
                        }
                    }
                }
            }
        }
        return stack;
    }

    // Food acceptance check
    public static boolean isPigFood(class_1792 item) {
        // Each food counts only while its config flag is on. With both flags off nothing counts as
        // pig food, which also keeps StyBreederBlockEntity from taking food or working.
        if (item == class_1802.field_8179 && ModConfig.get().pigsAcceptCarrots)
            return true;
        if (item == class_1802.field_8567 && ModConfig.get().pigsAcceptPotatoes)
            return true;
        return false;
    }

    // Moves pigs from the given stack into slot 0, up to 16
    public void addPigsFromPlayer(class_1799 stackInHand) {
        if (stackInHand.method_7960())
            return;

        class_1799 slotStack = items.get(0);
        if (slotStack.method_7960()) {
            // An empty slot 0 takes at most 16 split off the hand stack, and the hand shrinks by
            // the same amount.
            items.set(0, stackInHand.method_7971(Math.min(stackInHand.method_7947(), 16)));
        } else if (slotStack.method_31574(stackInHand.method_7909())) {
            // Tops up to 16: with 10 inside and 20 in hand, 6 move and 14 stay in hand. A
            // different item leaves both stacks untouched.
            int toAdd = Math.min(stackInHand.method_7947(), 16 - slotStack.method_7947());
            slotStack.method_7933(toAdd);
            stackInHand.method_7934(toAdd);
        }

        // Update HAS_PIG blockstate
        if (field_11863 != null && !field_11863.method_8608()) {
            // HAS_PIG is rewritten from slot 0 after every call, even when nothing moved.
            field_11863.method_8501(field_11867,
                    field_11863.method_8320(field_11867).method_11657(StyBlock.HAS_PIG,
                            !items.get(0).method_7960()));
        }

        method_5431();
    }

    public void addPigFromPlayer(class_1799 stackInHand) {
    }

    //GUI
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.roost.sty");
    }

    @Override
    public class_1703 createMenu(int syncId,
            class_1661 playerInventory,
            class_1657 player) {
        // The handler gets this inventory and propertyDelegate, so the screen works on these slots
        // and on the live counter.
        return new StyScreenHandler(syncId, playerInventory, this, propertyDelegate);
    }

    //Inventory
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
        class_1799 removed = class_1262.method_5430(items, slot, amount);
        // Set back through method_5447, so taking the last animal out clears HAS_PIG as well.
        method_5447(slot, items.get(slot));
        return removed;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 removed = class_1262.method_5428(items, slot);
        method_5447(slot, items.get(slot));
        return removed;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        // Only slot 0 drives HAS_PIG; writes to output slots just call method_5431.
        if (slot == 0 && field_11863 != null && !field_11863.method_8608()) {
            field_11863.method_8501(field_11867,
                    field_11863.method_8320(field_11867).method_11657(StyBlock.HAS_PIG, !stack.method_7960()));
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // The player must be within 64 in squared distance, which is 8 blocks, of the block centre
        // given by the +0.5 offsets.
        return player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5,
                field_11867.method_10260() + 0.5) <= 64.0;
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    //NBT
    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
        // Restores the slots and the counter; the cycle length is recomputed on the next tick that
        // finds pigs.
        tickCounter = nbt.method_10550("TickCounter");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        nbt.method_10569("TickCounter", tickCounter);
    }
}
