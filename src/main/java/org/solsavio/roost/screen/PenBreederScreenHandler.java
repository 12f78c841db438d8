/*
 * Builds the container view for a block with two parent slots that take only roost:cow_item, one
 * slot for a fixed vanilla item and three take-only output slots, then adds the 27 main player
 * slots and the 9 hotbar slots. The four-argument constructor gets the block's inventory and
 * property source from the server. The two-argument form gives it a blank six-stack inventory and
 * a two-int store filled by sync. getProgress and getMaxProgress read store entries 0 and 1, and
 * the shift-click handler moves stacks between block slots 0-5 and the player slots that follow.
 */
package org.solsavio.roost.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3913;
import net.minecraft.class_7923;

import org.solsavio.roost.registry.ModScreenHandlers;

/**
 * Screen handler for the Pen Breeder block
 * 
 * Slots:
 * - 0: First parent (cow_item only)
 * - 1: Second parent (cow_item only)
 * - 2: Breeding item input
 * - 3: Output slot
 * - 4: Output slot
 * - 5: Output slot
 */
public class PenBreederScreenHandler extends class_1703 {
    /**
     * Block inventory; indices 0-5 line up with handler slots 0-5 because those slots are added
     * first.
     */
    private final class_1263 inventory;
    /**
     * Two synced ints: entry 0 is read as progress and entry 1 as max progress.
     */
    private final class_3913 propertyDelegate;

    public PenBreederScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(ModScreenHandlers.PEN_BREEDER_SCREEN_HANDLER, syncId);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        
        // Checks that the inventory holds at least six stacks before any slot indexes into it.
        method_17359(inventory, 6);
        inventory.method_5435(playerInventory.field_7546);

        // Layout cow_item parents and breeding item
        // Slot 0 (parent 1): x=44
        this.method_7621(new class_1735(inventory, 0, 44, 53) { 
            @Override 
            public boolean method_7680(class_1799 stack) { 
                // Only the item registered as roost:cow_item passes; the registry lookup runs
                // again on each check.
                return stack.method_31574(class_7923.field_41178.method_10223(class_2960.method_60655("roost", "cow_item"))); 
            }
            // Limits each parent slot to 16 items per stack, while the breeding slot allows 64.
            @Override 
            public int method_7675() { return 16; }
        });
        // Slot 1 (parent 2): x=62
        this.method_7621(new class_1735(inventory, 1, 62, 53) { 
            @Override 
            public boolean method_7680(class_1799 stack) { 
                return stack.method_31574(class_7923.field_41178.method_10223(class_2960.method_60655("roost", "cow_item"))); 
            }
            @Override 
            public int method_7675() { return 16; }
        });
        // Slot 2 (breeding item): x=8
        this.method_7621(new class_1735(inventory, 2, 8, 53) {
            @Override 
            public boolean method_7680(class_1799 stack) { return stack.method_31574(class_1802.field_8861); }
            @Override 
            public int method_7675() { return 64; }
        });
        // Slot 3 (output): x=116
        this.method_7621(new class_1735(inventory, 3, 116, 53) { @Override public boolean method_7680(class_1799 stack) { return false; } });
        // Slot 4 (output): x=134
        this.method_7621(new class_1735(inventory, 4, 134, 53) { @Override public boolean method_7680(class_1799 stack) { return false; } });
        // Slot 5 (output): x=152
        this.method_7621(new class_1735(inventory, 5, 152, 53) { @Override public boolean method_7680(class_1799 stack) { return false; } });

        // Player inventory at y=84, hotbar at y=142
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory index col + row*9 + 9 runs from 9 to 35; for example row 1, col 0
                // gives 18 at x=8, y=102. These become handler slots 6-32.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            // Hotbar indices 0-8 at y=142 become handler slots 33-41.
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142)); 
        }

        // Registers the delegate so that its two values reach the client while the screen is open.
        this.method_17360(propertyDelegate);
    }

    public PenBreederScreenHandler(int syncId, class_1661 playerInventory) {
        // Client-side form; the array starts at zero and sync fills it, and an index outside 0-1
        // throws.
        this(syncId, playerInventory, new class_1277(6), new class_3913() {
            private final int[] data = new int[2]; @Override public int method_17390(int index) { return data[index]; } @Override public void method_17391(int index, int value) { data[index] = value; } @Override public int method_17389() { return 2; }
        });
    }

    public int getProgress() { return propertyDelegate.method_17390(0); }
    public int getMaxProgress() { return propertyDelegate.method_17390(1); }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1799 stack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(slotIndex);
        if (slot.method_7681()) {
            class_1799 slotStack = slot.method_7677();
            stack = slotStack.method_7972();
            int inventorySize = 6; // 2 parents + 1 breeding item + 3 output
            if (slotIndex < inventorySize) {
                // Block slots 0-5 empty into player slots 6-41, tried from the end so the hotbar
                // fills first.
                if (!this.method_7616(slotStack, inventorySize, this.field_7761.size(), true)) return class_1799.field_8037;
            } else {
                // Stacks from player slots go only to the parents and the breeding slot, 0-2. The
                // merge step does not ask a slot, so the outputs are left out of the range.
                if (!this.method_7616(slotStack, 0, 3, false)) return class_1799.field_8037;
            }
            // A fully moved stack clears the slot; a partial move keeps the rest and marks the
            // slot changed.
            if (slotStack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        }
        return stack;
    }
    /**
     * Whether the screen stays usable is decided entirely by the block inventory.
     */
    @Override public boolean method_7597(class_1657 player) { return this.inventory.method_5443(player); }
}
