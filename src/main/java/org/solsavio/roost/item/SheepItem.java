/*
 * method_7884 works on the block that was used. With a player and method_5715 true, it only hands
 * the stack to a FoldBlockEntity or FoldBreederBlockEntity there and puts the stack back in the
 * used hand. Otherwise it builds a sheep at blockPos offset by method_8038 and copies IsBaby and
 * CustomSheepName from the stored NBT. It then adds the sheep with method_8649 and shrinks the
 * stack by one unless method_7337 is true.
 */
package org.solsavio.roost.item;

import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1472;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.solsavio.roost.block.FoldBlock;
import org.solsavio.roost.block.FoldBreederBlock;
import org.solsavio.roost.block.entity.FoldBlockEntity;
import org.solsavio.roost.block.entity.FoldBreederBlockEntity;

/**
 * Item holding one sheep's data in the field_49628 NBT. With method_5715 it loads a fold or fold
 * breeder; otherwise it spawns a sheep.
 */
public class SheepItem extends class_1792 {
    public SheepItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        // When method_8608 is true, nothing is changed and field_5811 is returned, so the steps
        // below never run there.
        if (world.method_8608()) {
            return class_1269.field_5811;
        }

        var player = context.method_8036();
        var stack = context.method_8041();
        var blockPos = context.method_8037();

        // With method_5715 true the item never spawns a sheep: a block that is neither a fold nor
        // a fold breeder ends with field_5811.
        if (player != null && player.method_5715()) {
            if (world.method_8320(blockPos).method_26204() instanceof FoldBlock &&
                    world.method_8321(blockPos) instanceof FoldBlockEntity fold) {
                fold.addSheepFromPlayer(stack);
                // Puts the stack back into the hand used, after addSheepFromPlayer has had it.
                player.method_6122(context.method_20287(), stack);
                return class_1269.field_5812;
            }
            if (world.method_8320(blockPos).method_26204() instanceof FoldBreederBlock &&
                    world.method_8321(blockPos) instanceof FoldBreederBlockEntity breeder) {
                breeder.addSheepFromPlayer(stack);
                player.method_6122(context.method_20287(), stack);
                return class_1269.field_5812;
            }
            return class_1269.field_5811;
        }

        class_2338 spawnPos = blockPos.method_10093(context.method_8038());
        class_9279 nbtComponent = stack.method_57824(class_9334.field_49628);
        // A stack without the component falls back to an empty compound, so the reads below never
        // see null.
        class_2487 nbt = nbtComponent != null ? nbtComponent.method_57461() : new class_2487();

        // With no player the sheep faces yaw 0.
        float yaw = player != null ? player.method_36454() : 0f;

        class_1472 sheep = new class_1472(class_1299.field_6115, world);
        // The sheep is placed at the middle of the spawn block's column: spawnPos (10, 64, -3)
        // becomes (10.5, 64, -2.5).
        sheep.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, yaw, 0);

        if (nbt.method_10577("IsBaby")) {
            sheep.method_7217(true);
        }

        if (nbt.method_10545("CustomSheepName")) {
            // CustomSheepName is written by SheepCatcherItem. Unreadable data is ignored and the sheep
            // spawns unnamed.
            try {
                class_2561 name = class_2561.class_2562.method_10877(nbt.method_10558("CustomSheepName"), world.method_30349());
                if (name != null) {
                    sheep.method_5665(name);
                    sheep.method_5880(true);
                }
            } catch (Exception ignored) {}
        }

        world.method_8649(sheep);

        // Once the sheep is added, its yaw is set again through three separate members, all to the
        // same value.
        sheep.method_36456(yaw);
        sheep.method_5847(yaw);
        sheep.method_5636(yaw);

        // Only a present player with method_7337 false uses up the stack; with no player, the
        // stack is left unchanged.
        if (player != null && !player.method_7337()) {
            stack.method_7934(1);
        }

        return class_1269.field_5812;
    }
}
