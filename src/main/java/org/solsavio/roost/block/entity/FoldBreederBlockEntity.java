/*
 * Runs a breeder that turns two matching sheep stacks and wheat into new sheep, working only on
 * the server. Each tick re-reads the breeding period from ModConfig, asks canWork whether inputs
 * and an output place exist, and advances progress by a speed taken from the smaller sheep stack.
 * When progress reaches maxProgress, produce takes 2 wheat and adds one sheep of slot 0's item to
 * the first fitting output slot. The player-hand methods and method_5447 keep the HAS_SHEEP and
 * HAS_WHEAT block-state flags in step with the slots, and the property delegate shares progress
 * and maxProgress with FoldBreederScreenHandler.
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

import org.solsavio.roost.block.FoldBreederBlock;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.registry.ModBlockEntities;
import org.solsavio.roost.screen.FoldBreederScreenHandler;

/**
 * Fold Breeder: two matching sheep stacks + 2 wheat → one more sheep in the output.
 *
 * Inventory:
 *   Slot 0: Sheep A
 *   Slot 1: Sheep B
 *   Slot 2: Wheat (breeding items)
 *   Slots 3-5: Sheep output
 */
public class FoldBreederBlockEntity extends class_2586 implements class_3908, class_1263 {

    /**
     * Slots 0-1 hold the two sheep stacks, slot 2 holds wheat, and slots 3-5 hold output.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(6, class_1799.field_8037);
    /**
     * Only progress is saved to NBT. maxProgress is derived from the config, both here and on
     * every server tick.
     */
    private int progress    = 0;
    /**
     * Read once as the block entity is built, so a screen opened before the first tick still has a
     * period to show.
     */
    private int maxProgress = ModConfig.effectiveBreederTicks();

    /** Property delegate syncing [progress, max] to the screen. */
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
            // Index 1 can be written here, but tick() overwrites maxProgress from the config on
            // the next server tick.
            switch (index) {
                case 0 -> progress = value;
                case 1 -> maxProgress = value;
            }
        }

        @Override
        public int method_17389() {
            // Two properties, matching indices 0 and 1 in method_17390.
            return 2;
        }
    };

    public FoldBreederBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.FOLD_BREEDER_BLOCK_ENTITY, pos, state);
    }

    // ── Ticking ────────────────────────────────────────────────────────────────

    public static void tick(class_1937 world, class_2338 pos, class_2680 state,
                             FoldBreederBlockEntity be) {
        if (world.method_8608()) return;

        // Refreshed before canWork, so the screen shows the current period even while the breeder
        // is idle.
        be.maxProgress = ModConfig.effectiveBreederTicks();

        if (!be.canWork()) {
            if (be.progress != 0) { be.progress = 0; be.method_5431(); }
            // The block state is refreshed while idle too, so HAS_SHEEP and HAS_WHEAT follow the
            // slots.
            be.updateBlockState();
            return;
        }

        // Speed scales with the smaller of the two sheep stacks
        int sheepA = be.items.get(0).method_7947();
        int sheepB = be.items.get(1).method_7947();
        // Example: 16 and 5 sheep give min 5, then 5 / 2 = 2 per tick; 16 and 16 give 8. One sheep
        // in either slot gives 0, which Math.max lifts to 1.
        int speed = Math.max(1, Math.min(sheepA, sheepB) / 2);

        be.progress += speed;
        // Progress can overshoot the period; the reset to 0 drops the overshoot. With maxProgress
        // 100, progress 98 and speed 8, progress reaches 106, a sheep is made and the count
        // restarts at 0.
        if (be.progress >= be.maxProgress) {
            be.progress = 0;
            be.produce();
            be.method_5431();
        } else {
            // Progress changed on every working tick, so the entity is marked dirty each time.
            be.method_5431();
        }
    }

    private boolean canWork() {
        class_1799 sheepA = items.get(0);
        class_1799 sheepB = items.get(1);
        class_1799 wheat  = items.get(2);

        if (sheepA.method_7960() || sheepB.method_7960()) return false;
        // The minimum of 2 matches the 2 wheat that produce() takes, so a breeding never starts
        // without enough.
        if (wheat.method_7960() || wheat.method_7947() < 2) return false;
        if (!sheepA.method_31574(sheepB.method_7909())) return false; // same species only

        // Check output slot availability
        for (int i = 3; i <= 5; i++) {
            class_1799 out = items.get(i);
            // Any empty output slot is enough.
            if (out.method_7960()) return true;
            // This must use the same slot rule as produce(), so that a true result guarantees the
            // new sheep a place.
            if (out.method_31574(sheepA.method_7909()) && out.method_7947() < out.method_7914()) return true;
        }
        // Every output slot holds another item or a full stack.
        return false;
    }

    private void produce() {
        class_1799 sheepA = items.get(0);
        class_1799 wheat = items.get(2);

        // tick() calls produce() only after canWork() returned true in the same tick, so at least
        // 2 wheat are present here.
        wheat.method_7934(2);

        // Slots are tried in order 3, 4, 5, and the first one that is empty or can merge wins. An
        // empty slot 3 is therefore used even when slot 4 holds a partial stack of the same sheep.
        for (int i = 3; i <= 5; i++) {
            class_1799 out = items.get(i);
            if (out.method_7960()) {
                // The new sheep copies only the item type of slot 0, with a count of 1.
                items.set(i, new class_1799(sheepA.method_7909(), 1));
                updateBlockState();
                return;
            } else if (out.method_31574(sheepA.method_7909()) && out.method_7947() < out.method_7914()) {
                out.method_7933(1);
                updateBlockState();
                return;
            }
        }
    }

    /** Add wheat from player hand. */
    public void addWheatFromPlayer(class_1799 stackInHand) {
        if (stackInHand.method_7960()) return;
        class_1799 wheatSlot = items.get(2);
        if (wheatSlot.method_7960()) {
            // Wheat is capped at 64 in the slot, unlike the 16 cap on sheep.
            int toInsert = Math.min(stackInHand.method_7947(), 64);
            items.set(2, stackInHand.method_7971(toInsert));
        } else if (wheatSlot.method_31574(stackInHand.method_7909())) {
            // Example: 60 wheat in the slot and 10 in hand gives toAdd 4, leaving 6 in hand. A
            // slot holding another item moves nothing, yet the flags are still refreshed.
            int toAdd = Math.min(stackInHand.method_7947(), 64 - wheatSlot.method_7947());
            wheatSlot.method_7933(toAdd);
            stackInHand.method_7934(toAdd);
        }
        updateBlockState();
        method_5431();
    }

    /** Add sheep from player hand. */
    public void addSheepFromPlayer(class_1799 stackInHand) {
        if (stackInHand.method_7960()) return;
        // Fill slot 0 first, then slot 1
        class_1799 slot0 = items.get(0);
        // Slot 0 is filled first and the method returns after touching it. Slot 1 only gets sheep
        // once slot 0 is full at 16 or holds a different item.
        if (slot0.method_7960()) {
            // method_7971 takes the count out of the hand stack. With 20 in hand, 16 go into the
            // slot and 4 stay in hand.
            items.set(0, stackInHand.method_7971(Math.min(stackInHand.method_7947(), 16)));
            updateBlockState(); method_5431(); return;
        } else if (slot0.method_31574(stackInHand.method_7909()) && slot0.method_7947() < 16) {
            // Example: slot 0 holds 10 and the hand 20, so 6 are moved and the method returns
            // without looking at slot 1.
            int toAdd = Math.min(stackInHand.method_7947(), 16 - slot0.method_7947());
            slot0.method_7933(toAdd); stackInHand.method_7934(toAdd);
            updateBlockState(); method_5431(); return;
        }
        class_1799 slot1 = items.get(1);
        if (slot1.method_7960()) {
            // Slot 1 follows the same rules as slot 0. When both slots are full or hold another
            // item, nothing moves.
            items.set(1, stackInHand.method_7971(Math.min(stackInHand.method_7947(), 16)));
        } else if (slot1.method_31574(stackInHand.method_7909()) && slot1.method_7947() < 16) {
            int toAdd = Math.min(stackInHand.method_7947(), 16 - slot1.method_7947());
            slot1.method_7933(toAdd); stackInHand.method_7934(toAdd);
        }
        updateBlockState(); method_5431();
    }

    private void updateBlockState() {
        if (field_11863 == null || field_11863.method_8608()) return;
        // Either sheep slot is enough for HAS_SHEEP, but HAS_WHEAT needs the same minimum of 2
        // that canWork uses, so a single wheat shows as no wheat.
        boolean hasSheep = !items.get(0).method_7960() || !items.get(1).method_7960();
        boolean hasWheat = !items.get(2).method_7960() && items.get(2).method_7947() >= 2;
        field_11863.method_8501(field_11867, field_11863.method_8320(field_11867)
            .method_11657(FoldBreederBlock.HAS_SHEEP, hasSheep)
            .method_11657(FoldBreederBlock.HAS_WHEAT, hasWheat));
    }

    // ── NamedScreenHandlerFactory ──────────────────────────────────────────────

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("block.roost.fold_breeder");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new FoldBreederScreenHandler(syncId, playerInventory, this, propertyDelegate);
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
        // Unlike method_5447, removal does not call updateBlockState. The flags follow when a
        // later tick refreshes them.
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
        // Any slot change refreshes both block-state flags, not only the sheep and wheat slots.
        updateBlockState();
        method_5431();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // The player's distance is measured from the block's center, offset 0.5 on each axis,
        // against 64.0.
        return player.method_5649(field_11867.method_10263()+0.5, field_11867.method_10264()+0.5, field_11867.method_10260()+0.5) <= 64.0;
    }

    @Override
    public void method_5448() { items.clear(); }

    // ── NBT ────────────────────────────────────────────────────────────────────

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        class_1262.method_5429(nbt, items, registryLookup);
        // maxProgress is not read back here. It comes from the config on the next tick.
        progress = nbt.method_10550("Progress");
    }

    @Override
    public void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_1262.method_5426(nbt, items, registryLookup);
        nbt.method_10569("Progress", progress);
    }
}
