/*
 * Runs a chicken-driven producer block. While slot 0 is not empty, a counter climbs each tick
 * toward a period taken from ModConfig. Each time the period is reached, one randomly chosen item
 * is made per chicken. Each item is offered first to collector block entities level with or just
 * below the block, then to output slots 1-4. The counter and the period are shared with
 * RoostScreenHandler through propertyDelegate, and the block's HAS_CHICKEN property follows slot 0
 * through addChickensFromPlayer and method_5447.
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

import org.solsavio.roost.block.RoostBlock;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.registry.ModBlockEntities;
import org.solsavio.roost.screen.RoostScreenHandler;

public class RoostBlockEntity extends class_2586
        implements class_3908, class_1263 {

    // Slot 0 = chicken slot, slots 1-4 = output slots

    private final class_2371<class_1799> items =
            class_2371.method_10213(5, class_1799.field_8037);

    private int tickCounter = 0;

    private final Random random = new Random();

    // Cache the tick time from config - updated each tick
    private int cachedTicksToProduce = ModConfig.get().roostTickTime;

    /**
     * Two values read by RoostScreenHandler: index 0 is the running counter and index 1 is the
     * period, so a display can show, say, 50 of 100.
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
            // Only index 0 can be set, and other indices are ignored; cachedTicksToProduce is left
            // to tick, which recomputes it from ModConfig on each tick while chickens are present.
            if (index == 0) {
                tickCounter = value;
            }

        }
        @Override
        public int method_17389() {
            return 2;
        }
    };

    public RoostBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ROOST_BLOCK_ENTITY, pos, state);
    }



    // ── Called every game tick ────────────────────────────────────────────

    public static void tick(class_1937 world, class_2338 pos, class_2680 state,
                            RoostBlockEntity be) {
        if (world.method_8608()) return;

        int chickenCount = be.getChickenCount();
        // With no chickens the counter is cleared, and method_5431 is called only when the counter
        // actually changed, not on every idle tick.
        if (chickenCount == 0) {
            if (be.tickCounter != 0) {
                be.tickCounter = 0;
                be.method_5431();
            }
            return;
        }

        // Refresh cached tick time from config each tick
        be.cachedTicksToProduce = ModConfig.effectiveProducerTicks(ModConfig.get().roostTickTime);

        // The period is refreshed before the increment, so a config change applies on the next
        // tick; with a period of 100 and 3 chickens, every 100th tick runs tryProduceDrop 3 times.
        be.tickCounter++;

        // Compared with >= so that a period lowered below the current count fires on this tick
        // instead of never matching; the counter then restarts at 0.
        if (be.tickCounter >= be.cachedTicksToProduce) {
            be.tickCounter = 0;
            // Produce once per chicken in the stack
            for (int i = 0; i < chickenCount; i++) {
                be.tryProduceDrop();
            }
            be.method_5431();
        }
    }

    // ── Drop generation ───────────────────────────────────────────────────

    private int getChickenCount() {
        class_1799 chickenSlot = items.get(0);
        // Uses the whole slot 0 stack count, so a stack of 16 gives 16 drops per round, and an
        // empty slot counts as 0.
        return chickenSlot.method_7960() ? 0 : chickenSlot.method_7947();
    }

    private void tryProduceDrop() {
        // The roll in [0,1) falls into bands: below chickenEggChance() gives field_8803, below
        // chickenFeatherThreshold() gives field_8153, and anything higher gives field_8726; with
        // 0.5 and 0.8, a roll of 0.6 yields field_8153, and the middle band exists only when the
        // threshold exceeds the chance.
        float roll = random.nextFloat();
        class_1792 drop;

        if (roll < ModConfig.chickenEggChance()) {
            drop = class_1802.field_8803;
        } else if (roll < ModConfig.chickenFeatherThreshold()) {
            drop = class_1802.field_8153;
        } else {
            drop = class_1802.field_8726;
        }

        class_1799 dropStack = new class_1799(drop, 1);

        // Check if any collector blocks adjacent to this one should pick it up
        if (field_11863 != null) {
            // Collectors may take all, part or none of the stack; only what they leave reaches the
            // output slots.
            dropStack = notifyCollectors(dropStack);
        }

        // Try to insert into output slots (1-4)
        if (!dropStack.method_7960()) {
            // Scans slots 1-4 in order: the first empty slot gets a copy, or the first slot
            // holding the same item and components below its max count grows by the drop's count,
            // and either ends the call.
            for (int i = 1; i <= 4; i++) {
                class_1799 slot = items.get(i);
                if (slot.method_7960()) {
                    items.set(i, dropStack.method_7972());
                    return;
                } else if (class_1799.method_31577(slot, dropStack) && slot.method_7947() < slot.method_7914()) {
                    slot.method_7933(dropStack.method_7947());
                    return;
                }
            }
        }
        // If all slots full, drop is lost
    }

    /**
     * Visits the 17 positions in the 3x3 area at this level and the one below, skipping this
     * block, and feeds the stack to each collector it finds until the stack is used up; the stack
     * passed in may shrink in place.
     */
    private class_1799 notifyCollectors(class_1799 stack) {
        if (field_11863 == null) return stack;
        class_1799 remaining = stack;

        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 0; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0)
                        continue;
                    class_2338 neighborPos = field_11867.method_10069(dx, dy, dz);

                    // 1. Check for standard Collector Block Entity
                    if (field_11863.method_8321(neighborPos) instanceof RoostCollectorBlockEntity collector) {
                        remaining = collector.insertItem(remaining);
                        if (remaining.method_7960()) {
                            return class_1799.field_8037;
                        }
                    }

                    // 2. Check for Universal Collector Block Entity
                    if (field_11863.method_8321(neighborPos) instanceof UniversalCollectorBlockEntity universal) {
                        remaining = universal.insertItem(remaining);
                        if (remaining.method_7960()) {
                            return class_1799.field_8037;
                        }
                    }
                }
            }
        }
        return remaining;
    }

    /**
     * Moves up to 16 items from the hand into slot 0: an empty slot and a hand of 20 leave 16 in
     * the slot and 4 in hand, and a slot of 10 takes 6 more; a different item or a full slot
     * changes nothing.
     */
    public void addChickensFromPlayer(class_1799 stackInHand) {
        if (stackInHand.method_7960())
            return;

        class_1799 slotStack = items.get(0);
        if (slotStack.method_7960()) {
            int toInsert = Math.min(stackInHand.method_7947(), 16);
            items.set(0, stackInHand.method_7971(toInsert));
        } else if (slotStack.method_31574(stackInHand.method_7909())) {
            int toAdd = Math.min(stackInHand.method_7947(), 16 - slotStack.method_7947());
            slotStack.method_7933(toAdd);
            stackInHand.method_7934(toAdd);
        }

        if (field_11863 != null && !field_11863.method_8608()) {
            // HAS_CHICKEN is refreshed from slot 0 on every call, even when nothing moved.
            field_11863.method_8501(field_11867, field_11863.method_8320(field_11867).method_11657(RoostBlock.HAS_CHICKEN, !items.get(0).method_7960()));
        }

        method_5431();
    }

    // ── Inventory implementation ──────────────────────────────────────────

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.roost.roost");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new RoostScreenHandler(syncId, playerInventory, this, propertyDelegate);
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
        class_1799 removed = class_1262.method_5430(items, slot, amount);
        // Set back through method_5447, so taking the last animal out clears HAS_CHICKEN as well.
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
        // Only slot 0 feeds HAS_CHICKEN, and only when a world is attached and method_8608() is
        // false; the output slots just store the stack.
        if (slot == 0 && field_11863 != null && !field_11863.method_8608()) {
            field_11863.method_8501(field_11867, field_11863.method_8320(field_11867).method_11657(RoostBlock.HAS_CHICKEN, !stack.method_7960()));
        }
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return player.method_5649(field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5,
                field_11867.method_10260() + 0.5) <= 64;
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    // ── NBT serialization ─────────────────────────────────────────────────

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
        // "TickCounter" must match the key written in method_11007; the period is not stored,
        // because tick recomputes it.
        tickCounter = nbt.method_10550("TickCounter");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        nbt.method_10569("TickCounter", tickCounter);
    }
}
