/*
 * Places a cow from a cow item used on a block, and does nothing while method_8608 is true. If the
 * player sneaks onto a PenBlock or PenBreederBlock, the stack passes to that entity's
 * addCowsFromPlayer and is set back in the hand that was used. Any other use spawns a class_1430
 * next to the clicked face, using the IsBaby and CustomCowName data that CowCatcherItem writes,
 * and consumes one item unless method_7337 is true.
 */
package org.solsavio.roost.item;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1430;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.solsavio.roost.block.PenBlock;
import org.solsavio.roost.block.PenBreederBlock;
import org.solsavio.roost.block.entity.PenBlockEntity;
import org.solsavio.roost.block.entity.PenBreederBlockEntity;

public class CowItem extends class_1792 {
    public CowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.method_8608()) {
            return class_1269.field_5811;
        }

        var player = context.method_8036();
        var stack = context.method_8041();
        var blockPos = context.method_8037();

        // A sneaking player aiming at any other block gets field_5811 and no cow is placed, while
        // a null player always takes the spawn path.
        if (player != null && player.method_5715()) {
            if (world.method_8320(blockPos).method_26204() instanceof PenBlock &&
                    world.method_8321(blockPos) instanceof PenBlockEntity pen) {
                pen.addCowsFromPlayer(stack);
                player.method_6122(context.method_20287(), stack);
                return class_1269.field_5812;
            }
            if (world.method_8320(blockPos).method_26204() instanceof PenBreederBlock &&
                    world.method_8321(blockPos) instanceof PenBreederBlockEntity breeder) {
                breeder.addCowsFromPlayer(stack);
                player.method_6122(context.method_20287(), stack);
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        }

        class_2338 spawnPos = blockPos.method_10093(context.method_8038());
        class_9279 nbtComponent = stack.method_57824(class_9334.field_49628);
        class_2487 nbt = nbtComponent != null ? nbtComponent.method_57461() : new class_2487();

        float yaw = player != null ? player.method_36454() : 0f;

        class_1430 cow = new class_1430(class_1299.field_6085, world);
        // x and z gain 0.5 to centre the cow on its block, so a spawnPos of (4, 71, 8) becomes
        // (4.5, 71, 8.5).
        cow.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, yaw, 0);

        if (nbt.method_10577("IsBaby")) {
            cow.method_7217(true);
        }

        // The string comes from method_10867 in CowCatcherItem. Any exception while parsing it is
        // swallowed, which leaves the cow unnamed but still spawned.
        if (nbt.method_10545("CustomCowName")) {
            try {
                class_2561 name = class_2561.class_2562.method_10877(nbt.method_10558("CustomCowName"), world.method_30349());
                if (name != null) {
                    cow.method_5665(name);
                    cow.method_5880(true);
                }
            } catch (Exception ignored) {}
        }

        world.method_8649(cow);

        cow.method_36456(yaw);
        cow.method_5847(yaw);
        cow.method_5636(yaw);

        // When there is no player, the stack is never decremented.
        if (player != null && !player.method_7337()) {
            stack.method_7934(1);
        }

        return class_1269.field_5812;
    }
}
