/*
 * Defines the menu for a two-parent pig breeder. It has the same layout and sync as the chicken
 * breeder: two parent slots limited to the pig item, a feed slot, three take-only outputs, then
 * the player's main inventory and hotbar. Handler slots 0-5 map to the block inventory, 6-32 to
 * the main inventory and 33-41 to the hotbar. Two synced integers carry progress and its maximum
 * to the client. Quick move depends on the order in which the constructor adds the slots.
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

public class StyBreederScreenHandler extends class_1703 {
    /**
     * The backing inventory, which must have at least six slots. It decides whether the player can
     * use the menu.
     */
    private final class_1263 inventory;
    /**
     * Index 0 is progress and index 1 is max progress. It is registered at the end of the
     * constructor for client sync.
     */
    private final class_3913 propertyDelegate;

    public StyBreederScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_3913 propertyDelegate) {
        super(ModScreenHandlers.STY_BREEDER_SCREEN_HANDLER, syncId);
        this.inventory = inventory;
        this.propertyDelegate = propertyDelegate;
        // Checks the inventory size up front, so binding slot index 5 cannot fail later.
        method_17359(inventory, 6);
        // Signals the inventory that this player has opened it.
        inventory.method_5435(playerInventory.field_7546);

        // Parent A
        this.method_7621(new class_1735(inventory, 0, 44, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // Parent slots take only the pig item resolved from the registry, checked on each
                // insert.
                return stack.method_31574(class_7923.field_41178.method_10223(class_2960.method_60655("roost", "pig_item")));
            }
            // Each parent slot holds at most 16 items.
            @Override
            public int method_7675() { return 16; }
        });

        // Parent B
        this.method_7621(new class_1735(inventory, 1, 62, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                return stack.method_31574(class_7923.field_41178.method_10223(class_2960.method_60655("roost", "pig_item")));
            }
            @Override
            public int method_7675() { return 16; }
        });

        // Feed slot
        this.method_7621(new class_1735(inventory, 2, 8, 53) {
            @Override
            public boolean method_7680(class_1799 stack) {
                // The feed slot accepts two vanilla item types, up to 64 at a time.
                return stack.method_31574(class_1802.field_8179) || stack.method_31574(class_1802.field_8567);
            }
            @Override
            public int method_7675() { return 64; }
        });

        // Outputs (3)
        this.method_7621(new class_1735(inventory, 3, 116, 53) {
            @Override
            public boolean method_7680(class_1799 stack) { return false; }
        });
        this.method_7621(new class_1735(inventory, 4, 134, 53) {
            @Override
            public boolean method_7680(class_1799 stack) { return false; }
        });
        this.method_7621(new class_1735(inventory, 5, 152, 53) {
            @Override
            public boolean method_7680(class_1799 stack) { return false; }
        });

        // Player Inventory
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                // Maps row j and column k to player inventory index 9 + 9j + k. For example, j=0
                // and k=0 give index 9 at x=8, y=84.
                this.method_7621(new class_1735(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }

        // Hotbar
        for (int m = 0; m < 9; ++m) {
            // The hotbar uses player inventory indexes 0-8, drawn along y=142.
            this.method_7621(new class_1735(playerInventory, m, 8 + m * 18, 142));
        }

        // Without this registration, the two getters below would keep returning 0 on the client.
        this.method_17360(propertyDelegate);
    }

    /**
     * Builds the handler over a blank six-slot inventory and a two-int array, so slot and property
     * updates have targets.
     */
    public StyBreederScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(6), new class_3913() {
            private final int[] data = new int[2];

            @Override
            public int method_17390(int index) {
                // Valid indexes are 0 and 1. Any other index throws.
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
        // The slot is looked up by its position in the handler's own slot list (0-41).
        class_1735 slot = this.field_7761.get(invSlot);
        if (slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            // The caller gets a copy of the original stack. The empty stack signals that nothing
            // moved.
            newStack = originalStack.method_7972();
            // Breeder slots send items to player slots 6-41, filling from the hotbar end first.
            if (invSlot < 6) {
                if (!this.method_7616(originalStack, 6, this.field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
            } else {
                // The range 0-3 leaves out the outputs, since the merge step does not ask a slot
                // whether it accepts the stack.
                if (!this.method_7616(originalStack, 0, 3, false)) {
                    return class_1799.field_8037;
                }
            }
            // Clears the slot when the merge used up the whole stack. Otherwise it only marks the
            // slot changed.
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
        return this.inventory.method_5443(player);
    }
}
