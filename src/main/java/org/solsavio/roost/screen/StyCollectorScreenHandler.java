package org.solsavio.roost.screen;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.solsavio.roost.registry.ModScreenHandlers;

/**
 * The 27 collector slots come first, in 3 rows of 9, then 27 player slots and 9 hotbar slots, 63 in
 * all. The collector slots are output-only, and the move method splits at index 27.
 */
public class StyCollectorScreenHandler extends class_1703 {
    private final class_1263 inventory;

    public StyCollectorScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(ModScreenHandlers.STY_COLLECTOR_SCREEN_HANDLER, syncId);
        this.inventory = inventory;
        // The 27 must match the collector slots below and the split in the move method.
        method_17359(inventory, 27);
        inventory.method_5435(playerInventory.field_7546);

        // Collector slots, taken from only
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                this.method_7621(new class_1735(inventory, k + j * 9, 8 + k * 18, 18 + j * 18) {
                    @Override
                    public boolean method_7680(class_1799 stack) {
                        return false;
                    }
                });
            }
        }

        // Player Inventory
        for (int j = 0; j < 3; ++j) {
            for (int k = 0; k < 9; ++k) {
                this.method_7621(new class_1735(playerInventory, k + j * 9 + 9, 8 + k * 18, 84 + j * 18));
            }
        }

        // Hotbar
        for (int m = 0; m < 9; ++m) {
            this.method_7621(new class_1735(playerInventory, m, 8 + m * 18, 142));
        }
    }

    public StyCollectorScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(27));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int invSlot) {
        class_1799 newStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(invSlot);
        // Only collector slots move, to the player. Stacks from the player have no slot to go to.
        if (invSlot < 27 && slot.method_7681()) {
            class_1799 originalStack = slot.method_7677();
            newStack = originalStack.method_7972();
            if (!this.method_7616(originalStack, 27, this.field_7761.size(), true)) {
                return class_1799.field_8037;
            }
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
