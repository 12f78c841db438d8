/*
 * Handles a chicken item used on a block, and runs only when method_8608 on the world is false. If
 * the player sneaks onto a RoostBlock or RoostBreederBlock, the whole stack goes to that entity's
 * addChickensFromPlayer and is then set back in the hand, while sneaking anywhere else does
 * nothing. Any other use spawns a class_1428 beside the clicked face, restores IsBaby and
 * CustomChickenName from the stack's field_49628 data, and takes one item unless method_7337 is
 * true.
 */
package org.solsavio.roost.item;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1428;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.solsavio.roost.block.RoostBlock;
import org.solsavio.roost.block.RoostBreederBlock;
import org.solsavio.roost.block.entity.RoostBlockEntity;
import org.solsavio.roost.block.entity.RoostBreederBlockEntity;

public class ChickenItem extends class_1792 {
    public ChickenItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.method_8608()) {
            return class_1269.field_5811;
        }

        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2338 blockPos = context.method_8037();

        // Both the block and its block entity must match, and a block whose entity has another
        // type falls through to field_5811, so a sneaking player never spawns a chicken.
        if (player != null && player.method_5715()) {
            if (world.method_8320(blockPos).method_26204() instanceof RoostBlock &&
                world.method_8321(blockPos) instanceof RoostBlockEntity roost) {
                roost.addChickensFromPlayer(stack);
                player.method_6122(context.method_20287(), stack);
                return class_1269.field_5812;
            }
            if (world.method_8320(blockPos).method_26204() instanceof RoostBreederBlock &&
                world.method_8321(blockPos) instanceof RoostBreederBlockEntity breeder) {
                breeder.addChickensFromPlayer(stack);
                player.method_6122(context.method_20287(), stack);
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        }

        // Only x and z are centred: a spawnPos of (10, 64, -3) puts the chicken at (10.5, 64,
        // -2.5), facing the player's yaw, or 0 when there is no player.
        class_2338 spawnPos = blockPos.method_10093(context.method_8038());
        class_9279 nbtComponent = stack.method_57824(class_9334.field_49628);
        class_2487 nbt = nbtComponent != null ? nbtComponent.method_57461() : new class_2487();

        float yaw = player != null ? player.method_36454() : 0f;

        class_1428 chicken = new class_1428(class_1299.field_6132, world);
        chicken.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, yaw, 0);

        if (nbt.method_10577("IsBaby")) {
            chicken.method_7217(true);
        }

        // A name string that throws while parsing, or parses to null, is skipped, and the chicken
        // still spawns unnamed.
        if (nbt.method_10545("CustomChickenName")) {
            try {
                class_2561 name = class_2561.class_2562.method_10877(nbt.method_10558("CustomChickenName"), world.method_30349());
                if (name != null) {
                    chicken.method_5665(name);
                    chicken.method_5880(true);
                }
            } catch (Exception ignored) {}
        }

        world.method_8649(chicken);

        // After method_8649 adds the chicken, the yaw is written again through three setters, so
        // each one holds the same value used at placement.
        chicken.method_36456(yaw);
        chicken.method_5847(yaw);
        chicken.method_5636(yaw);

        if (player != null && !player.method_7337()) {
            stack.method_7934(1);
        }

        return class_1269.field_5812;
    }
}
