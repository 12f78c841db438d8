/*
 * Defines the menu for a two-parent chicken breeder. It exposes a six-slot block inventory and the
 * player's inventory, and syncs two integers (progress and its maximum) for the client screen. The
 * constructor adds slots in a fixed order: parents at 0-1, seed at 2, outputs at 3-5, then 27
 * main-inventory slots at 6-32 and nine hotbar slots at 33-41. Shift-click moving relies on that
 * order, so any change to the slot list must be matched by the index bounds in the quick-move
 * method.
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

public class RoostBreederScreenHandler extends class_1703 {
    /**
     * Either the breeder's real inventory or a local placeholder. Slot access and the use check
     * both go through it.
     */
    private final class_1263 inventory;
    /**
     * Holds progress at index 0 and max progress at index 1. Registering it in the constructor is
     * what keeps the client copy in step with the server.
     */
    private final class_3913 propertyDelegate;

    public RoostBreederScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(ModScreenHandlers.ROOST_BREEDER_SCREEN_HANDLER, syncId);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        // Rejects any inventory with fewer than six slots before slot indexes 0-5 are bound to it.
        method_17359(inventory, 6);
        // Tells the inventory that this player opened it. It runs before the slots are added.
        inventory.method_5435(playerInventory.field_7546);

        // Parent A
        this.method_7621(new class_1735(inventory, 0, 44, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // The chicken item is looked up in the item registry by identifier on every insert
                // check, so only that item can be placed as a parent.
                return stack.method_31574(class_7923.field_41178.method_10223(class_2960.method_60655("roost", "chicken_item")));
            }
            // Caps each parent slot at 16 items, even when the item's own stack limit is higher.
            @Override
            public int method_7675() { return 16; }
        });

        // Parent B
        this.method_7621(new class_1735(inventory, 1, 62, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_31574(class_7923.field_41178.method_10223(class_2960.method_60655("roost", "chicken_item")));
            }
            @Override
            public int method_7675() { return 16; }
        });

        // Seed slot
        this.method_7621(new class_1735(inventory, 2, 8, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // The seed slot accepts exactly four vanilla item types and holds up to a full
                // stack of 64.
                return stack.method_31574(class_1802.field_8317) || 
                       stack.method_31574(class_1802.field_46250) || 
                       stack.method_31574(class_1802.field_46249) || 
                       stack.method_31574(class_1802.field_8309);
            }
            @Override
            public int method_7675() { return 64; }
        });

        // Output Slots (3)
        this.method_7621(new class_1735(inventory, 3, 116, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Rejecting every insert makes the output slots take-only. The machine still fills
                // them through the inventory itself.
                return false;
            }
        });
        this.method_7621(new class_1735(inventory, 4, 134, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });
        this.method_7621(new class_1735(inventory, 5, 152, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return false;
            }
        });

        // Player Inventory
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                // Main-inventory rows start at player inventory index 9. For example, j=1 and k=2
                // give inventory index 20, drawn at x=44, y=102.
                this.method_7621(new class_1735(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }

        // Hotbar
        for (int m = 0; m < 9; ++m) {
            // Hotbar indexes 0-8 sit on one row at y=142, below the three main rows.
            this.method_7621(new class_1735(playerInventory, m, 8 + m * 18, 142));
        }

        // Registers the two synced values. Without this call, getProgress and getMaxProgress would
        // never change on the client.
        this.method_17360(propertyDelegate);
    }

    /**
     * Builds the handler over its own empty six-slot inventory and a two-int array, so incoming
     * slot and property updates have somewhere to be stored.
     */
    public RoostBreederScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(6), new class_3913() {
            private final int[] data = new int[2];

            @Override
            public int method_17390(int index) {
                // Reading or writing any index other than 0 or 1 throws, which matches the size of
                // 2 reported below.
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
        // invSlot is a handler slot index (0-41), not an index into either inventory.
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            // The copy is returned so the caller can see what was moved. Returning the empty stack
            // instead stops repeated shift-click moving.
            newStack = originalStack.method_7972();
            // Slots 0-5 belong to the breeder. Their items go to player slots 6-41, scanned from
            // the end so the hotbar fills first.
            if (invSlot < 6) {
                if (!this.method_7616(originalStack, 6, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // The target range 0-3 leaves out the three output slots, since the merge step does
                // not ask a slot whether it accepts the stack.
                if (!this.method_7616(originalStack, 0, 3, false)) {
                    return class_1799.field_8037;
                }
            }
            // If everything moved, the slot is cleared directly. If only part moved, the slot is
            // just marked changed, since the merge already shrank the stack in place.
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
        // Whether the player may keep the menu open is left entirely to the inventory.
        return this.inventory.method_5443(player);
    }
}
