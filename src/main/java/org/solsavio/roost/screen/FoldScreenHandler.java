/*
 * Builds the container view for a block with one input slot that takes only roost:sheep_item,
 * capped at 16, and four take-only output slots, then adds the 27 main player slots and the 9
 * hotbar slots. The server passes the block's inventory and property source into the four-argument
 * constructor. The client form creates a blank five-stack inventory and a two-int store that sync
 * fills. getProgress and getMaxProgress read store entries 0 and 1, and the shift-click handler
 * moves stacks between block and player slots.
 */
package org.solsavio.roost.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3913;
import net.minecraft.class_7923;

import org.solsavio.roost.registry.ModScreenHandlers;

public class FoldScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_3913 propertyDelegate;

    public FoldScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(ModScreenHandlers.FOLD_SCREEN_HANDLER, syncId);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        
        // The inventory must hold at least five stacks, because slots 0-4 index into it.
        method_17359(inventory, 5);
        inventory.method_5435(playerInventory.field_7546);

        // sheep_item input at x=26, y=53
        this.method_7621(new class_1735(inventory, 0, 26, 53) { 
            @Override public boolean method_7680(class_1799 stack) { return stack.method_31574(class_7923.field_41178.method_10223(class_2960.method_60655("roost", "sheep_item"))); }
            @Override public int method_7675() { return 16; }
        });

        for (int i = 0; i < 4; ++i) {
            // Outputs 1-4 lie at x=80, 98, 116 and 134, and their insert check refuses every
            // stack.
            this.method_7621(new class_1735(inventory, i + 1, 80 + i * 18, 53) { @Override public boolean method_7680(class_1799 stack) { return false; } });
        }

        // Player inventory at y=84, hotbar at y=142
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Inventory index col + row*9 + 9 covers 9 to 35; these become handler slots 5-31,
                // and the hotbar row below becomes slots 32-40.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 142)); 
        }

        this.method_17360(propertyDelegate);
    }

    public FoldScreenHandler(int syncId, class_1661 playerInventory) {
        // Client-side form; the array values come from the synced properties, with index 0 read as
        // progress and index 1 as max progress.
        this(syncId, playerInventory, new class_1277(5), new class_3913() {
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
            int inventorySize = 5; // 1 input + 4 output
            if (slotIndex < inventorySize) {
                // Block slots 0-4 go to player slots 5-40, tried from the end so the hotbar fills
                // first.
                if (!this.method_7616(slotStack, inventorySize, this.field_7761.size(), true)) return class_1799.field_8037;
            } else {
                // Player stacks can go only into the input slot, range 0 to 1, which leaves the
                // output slots out.
                if (!this.method_7616(slotStack, 0, 1, false)) return class_1799.field_8037;
            }
            // If the stack is empty after the move the slot is cleared; otherwise the rest stays
            // and the slot is marked changed.
            if (slotStack.method_7960()) slot.method_53512(class_1799.field_8037); else slot.method_7668();
        }
        return stack;
    }
    @Override public boolean method_7597(class_1657 player) { return this.inventory.method_5443(player); }
}
