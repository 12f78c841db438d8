/*
 * Breeds pigs while slots 0 and 1 hold the same item and slot 2 holds at least two pig foods. In
 * that state progress grows each tick by a speed taken from the smaller pig stack. When progress
 * reaches maxProgress, two food are used and one pig of slot 0's item is added to output slots 3
 * to 5. The static tick rereads the config length, checks canWork and resets progress whenever
 * work is not possible. Player insertion, method_5447 and idle ticks call updateBlockState, which
 * sets HAS_PIG and HAS_CARROT from the slots. progress and maxProgress reach the screen through
 * propertyDelegate.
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

import org.solsavio.roost.block.StyBreederBlock;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.registry.ModBlockEntities;
import org.solsavio.roost.screen.StyBreederScreenHandler;

public class StyBreederBlockEntity extends class_2586 implements class_3908, class_1263 {

    // Slot 0: Pig A, Slot 1: Pig B, Slot 2: Food, Slots 3-5: Output
    private final class_2371<class_1799> items = class_2371.method_10213(6, class_1799.field_8037);
    /**
     * Grows by the computed speed on each working tick. It is reset to 0 on completion and
     * whenever canWork fails, so partial progress is lost when any condition breaks.
     */
    private int progress = 0;
    /**
     * Refreshed from the config at the start of every tick and never saved.
     */
    private int maxProgress = ModConfig.effectiveBreederTicks();

    /**
     * Index 0 is progress and index 1 is maxProgress; other indexes read 0. Both can be written
     * back, but tick overwrites maxProgress on its next run.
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

    public StyBreederBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.STY_BREEDER_BLOCK_ENTITY, pos, state);
    }

    //tick

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, StyBreederBlockEntity be) {
        if (world.method_8608())
            return;

        // Read before canWork, so the screen shows the current length even while idle.
        be.maxProgress = ModConfig.effectiveBreederTicks();

        // When idle, progress drops to 0, and method_5431 runs only if progress moved. The block
        // state is refreshed on every idle tick, which also picks up slot changes made through
        // method_5434 and method_5441, since those do not call updateBlockState.
        if (!be.canWork())
            {
                if (be.progress != 0) {
                    be.progress = 0;
                    be.method_5431();
                }
                be.updateBlockState();
                return;
            }

        // Speed scales with breeder slot counts
        int pigA = be.items.get(0).method_7947();
        int pigB = be.items.get(1).method_7947();
        // Half the smaller pig stack, never below 1. For example, 1 and 1 give 0, which is raised
        // to 1; 16 and 5 give 2; 16 and 16 give 8. Full slots therefore breed eight times as fast
        // as a single pair.
        int speed = Math.max(1, Math.min(pigA, pigB) / 2);
        be.progress += speed;

        // When complete, produce and reset
        if (be.progress >= be.maxProgress) {
            be.progress = 0;
            be.produce();
            be.method_5431();
        } else {
            be.method_5431();
        }
    }

    //state checks

    private boolean canWork() {
        // Work needs both pig slots filled with the same item, at least two accepted foods, and an
        // output slot that is empty or holds slot 0's item below its max size. method_31574
        // compares only the item, not components.
        class_1799 pigA = items.get(0);
        class_1799 pigB = items.get(1);
        class_1799 food = items.get(2);

        // Need both pigs
        if (pigA.method_7960() || pigB.method_7960())
            return false;
        // Need food
        if (food.method_7960() || food.method_7947() < 2)
            return false;
        // Food must be pig-compatible
        if (!StyBlockEntity.isPigFood(food.method_7909()))
            return false;

        // Pigs must be the same type
        if (!pigA.method_31574(pigB.method_7909()))
            return false;

        // Output must have space
        boolean hasOutputSpace = false;
        // Uses the same slot rule as produce, so whenever canWork passes, produce finds a place
        // for the new pig.
        for (int i = 3; i <= 5; i++) {
            class_1799 out = items.get(i);
            if (out.method_7960()) {
                hasOutputSpace = true;
                break;
            }
            if (out.method_31574(pigA.method_7909()) && out.method_7947() < out.method_7914()) {
                hasOutputSpace = true;
                break;
            }
        }
        return hasOutputSpace;
    }

    private void produce() {
        // Consume 2 food
        class_1799 pigA = items.get(0);
        class_1799 food = items.get(2);
        // Food is taken before the pig is placed. Output space was already confirmed by canWork on
        // the same tick, and the pig stacks themselves are never reduced.
        food.method_7934(2);

        // Add one pig to output
        for (int i = 3; i <= 5; i++) {
            class_1799 out = items.get(i);
            if (out.method_7960()) {
                // The new stack is built from the item alone, so components on slot 0's stack are
                // not carried over.
                items.set(i, new class_1799(pigA.method_7909(), 1));
                // Refreshes the state because the food just used may leave fewer than two, which
                // clears HAS_CARROT.
                updateBlockState();
                return;
            }
            if (out.method_31574(pigA.method_7909()) && out.method_7947() < out.method_7914()) {
                out.method_7933(1);
                updateBlockState();
                return;
            }
        }
    }

    //Player interaction

    // Moves pig food from the given stack into the food slot, up to 64
    public void addFoodFromPlayer(class_1799 stackInHand) {
        if (stackInHand.method_7960())
            return;
        // Anything that is not pig food under the current config is ignored with no state change.
        if (!StyBlockEntity.isPigFood(stackInHand.method_7909()))
            return;

        class_1799 foodSlot = items.get(2);
        if (foodSlot.method_7960()) {
            // The cap is a fixed 64, not the item's max size. If the slot holds a different food,
            // the else-if below does not match and the hand is left untouched.
            int toInsert = Math.min(stackInHand.method_7947(), 64);
            items.set(2, stackInHand.method_7971(toInsert));
        } else if (foodSlot.method_31574(stackInHand.method_7909())) {
            int toAdd = Math.min(stackInHand.method_7947(), 64 - foodSlot.method_7947());
            foodSlot.method_7933(toAdd);
            stackInHand.method_7934(toAdd);
        }
        // Only call updateBlockState after food is properly in the slot
        updateBlockState();
        method_5431();
    }

    // Alias for addFoodFromPlayer
    public void addCarrotFromPlayer(class_1799 stackInHand) {
        addFoodFromPlayer(stackInHand);
    }

    // Moves pigs from the given stack into slot 0 or slot 1, up to 16 each
    public void addPigFromPlayer(class_1799 stackInHand) {
        if (stackInHand.method_7960())
            return;

        // Find first slot that accepts this pig type
        class_1799 slot0 = items.get(0);
        // Slot 0 is always tried first; an empty slot 0 takes up to 16 from the hand and ends the
        // call.
        if (slot0.method_7960()) {
            items.set(0, stackInHand.method_7971(Math.min(stackInHand.method_7947(), 16)));
            updateBlockState();
            method_5431();
            return;
        }
        // Topping up slot 0 returns even if the hand still holds pigs. With 10 inside and 20 in
        // hand, 6 move and 14 stay, and slot 1 is reached only on a later call once slot 0 is full
        // or holds another item.
        if (slot0.method_31574(stackInHand.method_7909()) && slot0.method_7947() < 16) {
            int toAdd = Math.min(stackInHand.method_7947(), 16 - slot0.method_7947());
            slot0.method_7933(toAdd);
            stackInHand.method_7934(toAdd);
            updateBlockState();
            method_5431();
            return;
        }

        // A different item from slot 0 can land here, but canWork then refuses to breed until both
        // slots match.
        class_1799 slot1 = items.get(1);
        if (slot1.method_7960()) {
            items.set(1, stackInHand.method_7971(Math.min(stackInHand.method_7947(), 16)));
        } else if (slot1.method_31574(stackInHand.method_7909()) && slot1.method_7947() < 16) {
            int toAdd = Math.min(stackInHand.method_7947(), 16 - slot1.method_7947());
            slot1.method_7933(toAdd);
            stackInHand.method_7934(toAdd);
        }
        updateBlockState();
        method_5431();
    }

    //visual state helper

    private void updateBlockState() {
        // Does nothing without a world or when method_8608 is true, the same case in which tick
        // returns early.
        if (field_11863 == null || field_11863.method_8608())
            return;

        // HAS_PIG is set when either pig slot is filled, while canWork needs both.
        boolean hasPig = !items.get(0).method_7960() || !items.get(1).method_7960();
        // Double-check food validity, empty or insufficient amount = false
        boolean hasFood = !items.get(2).method_7960()
                && items.get(2).method_7947() >= 2
                && StyBlockEntity.isPigFood(items.get(2).method_7909());

        field_11863.method_8501(field_11867,
                field_11863.method_8320(field_11867)
                        .method_11657(StyBreederBlock.HAS_PIG, hasPig)
                        .method_11657(StyBreederBlock.HAS_CARROT, hasFood));
    }

    //GUI

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.roost.sty_breeder");
    }

    @Override
    public class_1703 createMenu(int syncId,
            class_1661 playerInventory,
            class_1657 player) {
        return new StyBreederScreenHandler(syncId, playerInventory, this, propertyDelegate);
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
        // Calls method_5431 before the removal and leaves the block state to the next idle tick's
        // updateBlockState.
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
        // Every slot write refreshes both properties, including writes to output slots.
        updateBlockState();
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // The player must be within 64 in squared distance, which is 8 blocks, of the block
        // centre.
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
        // Only progress is restored; maxProgress is reread from the config on the first tick after
        // loading.
        progress = nbt.method_10550("Progress");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        nbt.method_10569("Progress", progress);
    }
}
