/*
 * Runs a breeder block. Two stacks of the same item in slots 0 and 1, plus at least two items in
 * slot 2, let progress grow each tick by a speed derived from the smaller chicken stack. When
 * progress reaches maxProgress, two slot 2 items are used up and one item of the slot 0 kind goes
 * to outputs 3-5. canWork gates each tick, and produce depends on canWork's output test having
 * just passed. progress and maxProgress are shared with RoostBreederScreenHandler through
 * propertyDelegate, and updateBlockState keeps HAS_CHICKENS and HAS_SEEDS in step with the slots.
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
import net.minecraft.class_3913;
import net.minecraft.class_7225;

import org.solsavio.roost.block.RoostBreederBlock;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.registry.ModBlockEntities;
import org.solsavio.roost.screen.RoostBreederScreenHandler;

public class RoostBreederBlockEntity extends class_2586
        implements class_3908, class_1263 {

    // slot 0 = chicken slot 1
    // slot 1 = chicken slot 2
    // slot 2 = seed slot
    // slot 3-5 = output slots

    private final class_2371<class_1799> items =
            class_2371.method_10213(6, class_1799.field_8037);

    /**
     * Accumulated speed toward maxProgress, saved under "Progress"; it returns to 0 when work
     * stops or a round completes.
     */
    private int progress = 0;

    // Cache the max progress from config - updated each tick
    private int maxProgress = ModConfig.effectiveBreederTicks();

    /**
     * Index 0 is progress and index 1 is maxProgress, both writable here; other indices read as 0
     * and are ignored on write.
     */
    private final class_3913 propertyDelegate = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> progress;
                case 1 -> maxProgress;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            switch (index) {
                case 0 -> progress = value;
                case 1 -> maxProgress = value;
            }
        }

        @Override
        public int method_17389() {
            return 2;
        }
    };

    public RoostBreederBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ROOST_BREEDER_BLOCK_ENTITY, pos, state);
    }

    // ── Tick ──────────────────────────────────────────────────────────────

    public static void tick(class_1937 world, class_2338 pos, class_2680 state,
            RoostBreederBlockEntity be) {
        // Does nothing where world.method_8608() is true, so progress and output change only where
        // it is false.
        if (world.method_8608())
            return;

        // Refresh cached max progress from config each tick
        be.maxProgress = ModConfig.effectiveBreederTicks();

        // Check if we can work
        if (!be.canWork()) {
            // Progress is dropped rather than paused when any requirement fails, and method_5431
            // runs only if it was nonzero; updateBlockState still runs on every idle tick.
            if (be.progress != 0) {
                be.progress = 0;
                be.method_5431();
            }
            // Update block state to reflect empty chicken slots
            be.updateBlockState();
            return;
        }

        // Read chicken counts
        int chickenA = be.items.get(0).method_7947();
        int chickenB = be.items.get(1).method_7947();

        // Use minimum chicken count for speed calculation
        int speed = Math.max(1, Math.min(chickenA, chickenB) / 2);

        // Speed is half the smaller stack, at least 1: stacks of 5 and 8 give 2, stacks of 1 and 1
        // give 1, and two stacks of 16 give 8, so with a maxProgress of 200 a round takes 100, 200
        // or 25 ticks.
        be.progress += speed;

        // The >= test catches progress that jumps past maxProgress; any excess is discarded
        // because progress restarts at 0.
        if (be.progress >= be.maxProgress) {
            be.progress = 0;
            be.produce();
            be.method_5431();
        } else {
            be.method_5431();
        }
    }

    // ── Logic ─────────────────────────────────────────────────────────────

    private boolean canWork() {
        // Every check must pass before tick advances progress; the output-slot test matches the
        // one in produce, which runs in the same tick, so a finished round finds a slot to fill.
        class_1799 chickenA = items.get(0);
        class_1799 chickenB = items.get(1);
        class_1799 seeds = items.get(2);

        // Need both chicken slots filled
        if (chickenA.method_7960() || chickenB.method_7960())
            return false;

        // Need at least 2 seeds
        if (seeds.method_7960() || seeds.method_7947() < 2)
            return false;

        // Chickens must match
        if (!chickenA.method_31574(chickenB.method_7909()))
            return false;

        // Need empty or matching output slot
        for (int i = 3; i <= 5; i++) {
            class_1799 output = items.get(i);
            if (output.method_7960())
                return true;
            if (output.method_31574(chickenA.method_7909()) &&
                    output.method_7947() < output.method_7914())
                return true;
        }

        return false;
    }

    /**
     * Uses up two items from slot 2 and adds one of slot 0's item to the first empty or matching
     * output; the chicken stacks themselves are not consumed.
     */
    private void produce() {
        class_1799 chickenA = items.get(0);
        class_1799 seeds = items.get(2);

        // Consume 2 seeds
        seeds.method_7934(2);

        // Find output slot
        for (int i = 3; i <= 5; i++) {
            class_1799 output = items.get(i);
            if (output.method_7960()) {
                items.set(i, new class_1799(chickenA.method_7909(), 1));
                // updateBlockState runs here because the seed count may have dropped below 2.
                updateBlockState();
                return;
            }
            if (output.method_31574(chickenA.method_7909()) &&
                    output.method_7947() < output.method_7914()) {
                output.method_7933(1);
                updateBlockState();
                return;
            }
        }
    }

    // ── Player interaction ────────────────────────────────────────────────

    public void addSeedsFromPlayer(class_1799 stackInHand) {
        // Moves up to 64 items from the hand into slot 2, topping up only a stack of the same
        // item; a slot holding 50 takes at most 14.
        if (stackInHand.method_7960())
            return;

        class_1799 seedSlot = items.get(2);
        if (seedSlot.method_7960()) {
            int toInsert = Math.min(stackInHand.method_7947(), 64);
            items.set(2, stackInHand.method_7971(toInsert));
        } else if (seedSlot.method_31574(stackInHand.method_7909())) {
            int toAdd = Math.min(stackInHand.method_7947(), 64 - seedSlot.method_7947());
            seedSlot.method_7933(toAdd);
            stackInHand.method_7934(toAdd);
        }

        updateBlockState();
        method_5431();
    }

    /**
     * Fills slot 0 up to 16 first, and the hand goes to slot 1 under the same rule only when slot
     * 0 holds a different item or already has 16; slot 0 at 16 with a hand of 10 puts all 10 in
     * slot 1.
     */
    public void addChickensFromPlayer(class_1799 stackInHand) {
        if (stackInHand.method_7960())
            return;

        // Try to fill slot 0 first
        class_1799 slot0 = items.get(0);
        if (slot0.method_7960()) {
            int toInsert = Math.min(stackInHand.method_7947(), 16);
            items.set(0, stackInHand.method_7971(toInsert));
            updateBlockState();
            method_5431();
        } else if (slot0.method_31574(stackInHand.method_7909()) && slot0.method_7947() < 16) {
            int toAdd = Math.min(stackInHand.method_7947(), 16 - slot0.method_7947());
            slot0.method_7933(toAdd);
            stackInHand.method_7934(toAdd);
            updateBlockState();
            method_5431();
        }
        // Then try slot 1 if slot 0 is full
        else {
            class_1799 slot1 = items.get(1);
            if (slot1.method_7960()) {
                int toInsert = Math.min(stackInHand.method_7947(), 16);
                items.set(1, stackInHand.method_7971(toInsert));
            } else if (slot1.method_31574(stackInHand.method_7909()) && slot1.method_7947() < 16) {
                int toAdd = Math.min(stackInHand.method_7947(), 16 - slot1.method_7947());
                slot1.method_7933(toAdd);
                stackInHand.method_7934(toAdd);
            }
            updateBlockState();
            method_5431();
        }
    }

    /**
     * HAS_SEEDS uses the same two-item minimum as canWork, while HAS_CHICKENS is true when either
     * chicken slot is filled, not only both.
     */
    private void updateBlockState() {
        if (field_11863 != null && !field_11863.method_8608()) {
            boolean hasChickens = !items.get(0).method_7960() || !items.get(1).method_7960();
            boolean hasSeeds = !items.get(2).method_7960() && items.get(2).method_7947() >= 2;
            field_11863.method_8501(field_11867, field_11863.method_8320(field_11867)
                    .method_11657(RoostBreederBlock.HAS_CHICKENS, hasChickens)
                    .method_11657(RoostBreederBlock.HAS_SEEDS, hasSeeds));
        }
    }

    // ── Inventory ─────────────────────────────────────────────────────────

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.roost.roost_breeder");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new RoostBreederScreenHandler(syncId, playerInventory, this, propertyDelegate);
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
        // Removal goes through class_1262 without updateBlockState; the block properties catch up
        // through tick, which calls it whenever canWork fails.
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
        // Any slot change refreshes both block properties, since they depend on slots 0-2.
        items.set(slot, stack);
        updateBlockState();
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return player.method_5649(field_11867.method_10263() + 0.5,
                field_11867.method_10264() + 0.5,
                field_11867.method_10260() + 0.5) <= 64;
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    // ── NBT ───────────────────────────────────────────────────────────────

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
        // "Progress" must match the key written in method_11007; maxProgress is not stored,
        // because tick recomputes it.
        progress = nbt.method_10550("Progress");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        nbt.method_10569("Progress", progress);
    }
}
