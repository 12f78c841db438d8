/*
 * Defines the menu for a single-input pig machine. It binds five block slots (a pig input at 0 and
 * four take-only outputs at 1-4), then the player's main inventory at 5-31 and hotbar at 32-40. It
 * also syncs two integers, progress and max progress, for the client screen. Quick move sends
 * block items to the player and player items only into the input slot, using index bounds tied to
 * this slot order.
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

public class StyScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_3913 propertyDelegate;

    public StyScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(ModScreenHandlers.STY_SCREEN_HANDLER, syncId);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        // Fails early if the inventory has fewer than five slots.
        method_17359(inventory, 5);
        inventory.method_5435(playerInventory.field_7546);

        // Input Slot: Pig Item
        this.method_7621(new class_1735(inventory, 0, 26, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Only the registered pig item is accepted, looked up by identifier on every
                // check.
                return stack.method_31574(class_7923.field_41178.method_10223(class_2960.method_60655("roost", "pig_item")));
            }

            // The input slot caps at 16 pigs.
            @Override
            public int method_7675() {
                return 16;
            }
        });

        // Output Slots
        for (int i = 0; i < 4; ++i) {
            // Outputs are spaced 18 pixels apart. For example, i=0 binds inventory index 1 at
            // x=80.
            this.method_7621(new class_1735(inventory, i + 1, 80 + i * 18, 53) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return false; // Only taking items out
                }
            });
        }

        // Player Inventory
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                // Maps row j and column k to player inventory index 9 + 9j + k, with rows 18
                // pixels apart starting at y=84.
                this.method_7621(new class_1735(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }

        // Hotbar
        for (int m = 0; m < 9; ++m) {
            this.method_7621(new class_1735(playerInventory, m, 8 + m * 18, 142));
        }

        // Registers progress and max progress for syncing to the client.
        this.method_17360(propertyDelegate);
    }

    /**
     * Builds the handler with its own empty five-slot inventory and a two-int array for property
     * updates.
     */
    public StyScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(5), new class_3913() {
            private final int[] data = new int[2];

            @Override
            public int method_17390(int index) {
                // Only indexes 0 and 1 are valid. Any other index throws.
                return data[index];
            }

            @Override
            public void method_17391(int index, int value) {
                data[index] = value;
            }

            @Override
            public int method_17389() {
                return 2;
            }
        });
    }

    public int getProgress() {
        return this.propertyDelegate.method_17390(0);
    }

    public int getMaxProgress() {
        return this.propertyDelegate.method_17390(1);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            // Slots 0-4 are the machine's. Their items go to player slots 5-40, searched from the
            // end so the hotbar fills first.
            if (invSlot < 5) {
                if (!this.method_7616(originalStack, 5, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // Player items may enter only slot 0, so the outputs never receive shift-clicked
                // stacks.
                if (!this.method_7616(originalStack, 0, 1, false)) {
                    return class_1799.field_8037;
                }
            }
            // A fully moved stack empties the slot directly. A partial move leaves the shrunk
            // stack, and the slot is marked changed.
            if (originalStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
        return newStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Whether the menu stays open depends only on the inventory's player check.
        return this.inventory.method_5443(player);
    }
}
