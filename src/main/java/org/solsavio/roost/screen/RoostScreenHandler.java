/*
 * Defines the menu for a single-input chicken machine. It exposes a five-slot block inventory (one
 * chicken input at 0 and four take-only outputs at 1-4) next to the player's 27 main slots (5-31)
 * and nine hotbar slots (32-40). It also syncs two integers, progress and max progress, for the
 * screen. Quick move sends block items to the player and player items only to the input slot, so
 * its bounds depend on this slot order.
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

public class RoostScreenHandler extends class_1703 {
    private final class_1263 inventory;
    private final class_3913 propertyDelegate;

    public RoostScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(ModScreenHandlers.ROOST_SCREEN_HANDLER, syncId);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        // Rejects any inventory smaller than five slots, because slot indexes 0-4 are bound to it
        // below.
        method_17359(inventory, 5);
        inventory.method_5435(playerInventory.field_7546);

        // Input Slot (id 0)
        this.method_7621(new class_1735(inventory, 0, 26, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Only the registered chicken item passes this check. The registry lookup happens
                // on every call.
                return stack.method_31574(class_7923.field_41178.method_10223(class_2960.method_60655("roost", "chicken_item")));
            }

            // Limits the input to 16 chickens, whatever the item's normal stack size.
            @Override
            public int method_7675() {
                return 16;
            }
        });

        // Output Slots (ids 1-4)
        for (int i = 0; i < 4; ++i) {
            // The four outputs sit 18 pixels apart. For example, i=3 binds inventory index 4 at
            // x=134.
            this.method_7621(new class_1735(inventory, i + 1, 80 + i * 18, 53) {
                @Override
                public boolean method_7680(class_1799 stack) {
                    return false; // Cannot insert into output
                }
            });
        }

        // Player Inventory
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                // The player's main inventory starts at index 9 because indexes 0-8 are the
                // hotbar. For example, j=2 and k=8 give index 35 at x=152, y=120.
                this.method_7621(new class_1735(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }

        // Hotbar
        for (int m = 0; m < 9; ++m) {
            this.method_7621(new class_1735(playerInventory, m, 8 + m * 18, 142));
        }

        // Adds the two synced values so the client getters below reflect the server's progress.
        this.method_17360(propertyDelegate);
    }

    /**
     * Builds the handler over its own empty five-slot inventory and a two-int array that receives
     * property updates.
     */
    public RoostScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(5), new class_3913() {
            private final int[] data = new int[2];

            @Override
            public int method_17390(int index) {
                // Only indexes 0 and 1 exist. Any other index throws.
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
        // Returns whatever the server last synced to index 0, or 0 before the first sync.
        return this.propertyDelegate.method_17390(0);
    }

    public int getMaxProgress() {
        return this.propertyDelegate.method_17390(1);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        // An empty slot yields the empty stack and moves nothing.
        if (slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            if (invSlot < 5) { // Moving from block inventory to player
                // Searching player slots 5-40 from the end puts items in the hotbar before the
                // main inventory.
                if (!this.method_7616(originalStack, 5, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else { // Moving from player to block inventory
                if (!this.method_7616(originalStack, 0, 1, false)) { // Only the input slot is targeted
                    return class_1799.field_8037;
                }
            }
            // A fully moved stack is cleared directly. A partly moved stack is left shrunk, and
            // the slot is marked changed.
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
        // Defers the reach and validity check to the backing inventory.
        return this.inventory.method_5443(player);
    }
}
