/*
 * Runs a server-side production cycle for a block that keeps one stack of cows in slot 0 and drops
 * in slots 1-4. tick() counts tickCounter up while slot 0 holds anything. When the counter reaches
 * cachedTicksToProduce it resets and calls tryProduceDrop once per cow. Each drop is first offered
 * to adjacent collectors, and only what they leave goes into the output slots. The property
 * delegate passes tickCounter and cachedTicksToProduce to PenScreenHandler, and writes to slot 0
 * keep the HAS_COW block-state property in step with the cow slot.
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

import org.solsavio.roost.block.PenBlock;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.registry.ModBlockEntities;
import org.solsavio.roost.screen.PenScreenHandler;

/**
 * Pen block: holds up to 16 cows and produces drops periodically.
 *
 * Inventory:
 *   Slot 0:        Cows (up to 16)
 *   Slots 1-4:     Drop output
 */
public class PenBlockEntity extends class_2586 implements class_3908, class_1263 {

    /**
     * Five fixed slots: index 0 for cows and 1 to 4 for output. The loops below use these fixed
     * indices, so the size must not shrink.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(5, class_1799.field_8037);
    /**
     * Ticks counted toward the next production. It is saved as TickCounter and reset to 0 whenever
     * the pen is empty or a batch is produced.
     */
    private int tickCounter = 0;
    private final Random random = new Random();

    /**
     * Effective ticks per production, synced to the open screen via the
     * property delegate below.
     */
    private int cachedTicksToProduce = ModConfig.get().penTickTime;

    /** Property delegate syncing [progress, max] to the screen. */
    private final class_3913 propertyDelegate = new class_3913() {
        // Index 0 gives the current progress and index 1 the period, so a screen can draw the
        // ratio as a bar; any other index reads 0.
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> tickCounter;               // progress
                case 1 -> cachedTicksToProduce;       // max (effective ticks)
                default -> 0;
            };
        }

        // Only progress can be written back; a write to index 1 is ignored because tick()
        // recomputes the period anyway.
        @Override
        public void method_17391(int index, int value) {
            if (index == 0) tickCounter = value;
        }

        @Override
        public int method_17389() {
            // Must match the two indices handled above, or the screen will not sync both values.
            return 2;
        }
    };

    public PenBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.PEN_BLOCK_ENTITY, pos, state);
    }

    // ── Ticking ────────────────────────────────────────────────────────────────

    public static void tick(class_1937 world, class_2338 pos, class_2680 state, PenBlockEntity be) {
        // Production runs only on the server; the client copy does nothing here and relies on the
        // synced values.
        if (world.method_8608()) return;

        int cowCount = be.getCowCount();
        // With no cows the counter is cleared, and the entity is marked dirty only if the counter
        // actually changed, so an idle pen does not trigger a save every tick.
        if (cowCount == 0) {
            if (be.tickCounter != 0) {
                be.tickCounter = 0;
                be.method_5431();
            }
            return;
        }

        // Refresh the effective period so the screen shows it.
        be.cachedTicksToProduce =
            ModConfig.effectiveProducerTicks(ModConfig.get().penTickTime);

        be.tickCounter++;

        // For a period of 200, the counter climbs to 200, then resets and produces. Using >= also
        // fires at once if the config shrank the period below the current count.
        if (be.tickCounter >= be.cachedTicksToProduce) {
            be.tickCounter = 0;

            // Produce one drop for each cow in the pen
            for (int i = 0; i < cowCount; i++) {
                be.tryProduceDrop();
            }
            // Marked dirty once per batch rather than once per drop.
            be.method_5431();
        }
    }

    /**
     * Size of the slot-0 stack, or 0 when it is empty. addCowsFromPlayer caps it at 16, and this
     * count is the number of drops made per cycle.
     */
    private int getCowCount() {
        class_1799 slot = items.get(0);
        return slot.method_7960() ? 0 : slot.method_7947();
    }

    /**
     * nextFloat lies in [0,1), so a chance of 0.25 gives leather on about one roll in four; a
     * chance of 0 never gives leather and a chance of 1 always does.
     */
    private void tryProduceDrop() {
        // Leather with the configured chance, otherwise the other drop.
        class_1792 drop = random.nextFloat() < ModConfig.cowLeatherChance()
            ? class_1802.field_8745
            : class_1802.field_8046;

        class_1799 dropStack = new class_1799(drop, 1);
        // Notify adjacent collectors
        if (field_11863 != null) {
            // A collector may take the stack or leave it; the returned stack is what still needs a
            // slot here.
            dropStack = notifyCollectors(dropStack);
        }
        if (dropStack.method_7960()) return; // collector consumed it

        // Find a suitable output slot (merge identical or use first empty)
        for (int i = 1; i <= 4; i++) {
            class_1799 slot = items.get(i);
            if (slot.method_7960()) {
                // Stores a copy, so the slot does not share the stack object built above.
                items.set(i, dropStack.method_7972());
                return;
            } else if (class_1799.method_31577(slot, dropStack) && slot.method_7947() < slot.method_7914()) {
                // The drop always has a count of 1 here, so the room check above is enough to keep
                // the slot within its max count.
                slot.method_7933(dropStack.method_7947());
                return;
            }
        }
        // All slots full: the drop is discarded
    }

    /**
     * Checks the 3x3 area at the pen's level and the 3x3 layer below it, skipping the pen itself,
     * which gives 17 positions. It returns the empty stack as soon as a collector absorbs
     * everything, otherwise whatever is left after all positions.
     */
    private class_1799 notifyCollectors(class_1799 stack) {
        if (field_11863 == null) return stack;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 0; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    class_2338 nearby = field_11867.method_10069(dx, dy, dz);
                    // Each neighbour is tested against both collector types in turn; a given block
                    // entity can match only one of them.
                    if (field_11863.method_8321(nearby) instanceof PenCollectorBlockEntity collector) {
                        stack = collector.insertItem(stack);
                        if (stack.method_7960()) return class_1799.field_8037;
                    }
                    // Universal collectors accept drops too.
                    if (field_11863.method_8321(nearby) instanceof UniversalCollectorBlockEntity universal) {
                        stack = universal.insertItem(stack);
                        if (stack.method_7960()) return class_1799.field_8037;
                    }
                }
            }
        }
        return stack;
    }

    // ── Player interaction ─────────────────────────────────────────────────────

    /**
     * Adds cows from the player's hand to the cow slot (up to 16).
     */
    public void addCowsFromPlayer(class_1799 stackInHand) {
        if (stackInHand.method_7960()) return;
        class_1799 slotStack = items.get(0);
        if (slotStack.method_7960()) {
            // Moves up to 16 out of the hand stack, which shrinks the hand stack by the same
            // amount.
            items.set(0, stackInHand.method_7971(Math.min(stackInHand.method_7947(), 16)));
        } else if (slotStack.method_31574(stackInHand.method_7909())) {
            int toAdd = Math.min(stackInHand.method_7947(), 16 - slotStack.method_7947());
            slotStack.method_7933(toAdd);
            stackInHand.method_7934(toAdd);
        }
        // Sync the hasCow blockstate
        if (field_11863 != null && !field_11863.method_8608()) {
            field_11863.method_8501(field_11867, field_11863.method_8320(field_11867)
                .method_11657(PenBlock.HAS_COW, !items.get(0).method_7960()));
        }
        method_5431();
    }

    // ── NamedScreenHandlerFactory ──────────────────────────────────────────────

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.roost.pen");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // Passes the same delegate to the handler, which is how progress and period reach the
        // client.
        return new PenScreenHandler(syncId, playerInventory, this, propertyDelegate);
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
        class_1799 removed = class_1262.method_5430(items, slot, amount);
        // Set back through method_5447, so taking the last animal out clears HAS_COW as well.
        method_5447(slot, items.get(slot));
        return removed;
    }

    @Override
    public class_1799 method_5441(int slot) {
        // Like the partial removal above, emptying the slot through method_5447 refreshes HAS_COW
        // when the slot is 0.
        class_1799 removed = class_1262.method_5428(items, slot);
        method_5447(slot, items.get(slot));
        return removed;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        // Only slot 0 affects the block state; writes to the output slots just mark the entity
        // dirty.
        if (slot == 0 && field_11863 != null && !field_11863.method_8608()) {
            field_11863.method_8501(field_11867, field_11863.method_8320(field_11867)
                .method_11657(PenBlock.HAS_COW, !stack.method_7960()));
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Compares squared distance from the block centre, so 64 means within 8 blocks.
        return player.method_5649(field_11867.method_10263()+0.5, field_11867.method_10264()+0.5, field_11867.method_10260()+0.5) <= 64.0;
    }

    @Override
    public void method_5448() { items.clear(); }

    // ── NBT ────────────────────────────────────────────────────────────────────

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
        // A tag with no TickCounter reads as 0, which restarts the cycle.
        tickCounter = nbt.method_10550("TickCounter");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        // Only the counter is saved; the period is recomputed from config on the first tick that
        // has cows.
        nbt.method_10569("TickCounter", tickCounter);
    }
}
