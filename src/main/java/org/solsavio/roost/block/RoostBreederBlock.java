/*
 * Connects a placed roost breeder to a RoostBreederBlockEntity. The block creates the entity,
 * gives the server a ticker that calls RoostBreederBlockEntity.tick, and sends each server-side
 * use to feeding or to the menu. Its state carries has_chickens and has_seeds, both false by
 * default. Feeding is chosen when isSeed accepts the main-hand stack; every other case opens the
 * menu.
 */
package org.solsavio.roost.block;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.solsavio.roost.block.entity.RoostBreederBlockEntity;
import org.solsavio.roost.registry.ModBlockEntities;

/**
 * Breeds chickens in its block entity. Using it with the four seeds its menu's seed slot accepts
 * in hand feeds it; any other use opens its menu.
 */
public class RoostBreederBlock extends class_2248 implements class_2343 {
    public static final class_2746 HAS_CHICKENS = class_2746.method_11825("has_chickens");
    public static final class_2746 HAS_SEEDS = class_2746.method_11825("has_seeds");

    public RoostBreederBlock(class_4970.class_2251 settings) {
        super(settings);
        // Both flags can be set because super(settings) has already built the states from the two
        // properties added in method_9515.
        method_9590(method_9564().method_11657(HAS_CHICKENS, false).method_11657(HAS_SEEDS, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(HAS_CHICKENS, HAS_SEEDS);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RoostBreederBlockEntity(pos, state);
    }

    /**
     * Only a matching ROOST_BREEDER_BLOCK_ENTITY type gets the ticker, which keeps the lambda's
     * cast valid. A client world gets null, so breeding steps never run there.
     */
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Breeding runs on the server only.
        return world.method_8608() || type != ModBlockEntities.ROOST_BREEDER_BLOCK_ENTITY ? null
                : (w, p, s, be) -> RoostBreederBlockEntity.tick(w, p, s, (RoostBreederBlockEntity) be);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.method_8608() && world.method_8321(pos) instanceof RoostBreederBlockEntity breeder) {
            // Only the main hand is tested, so seeds held in the off hand still lead to the menu.
            if (isSeed(player.method_6047())) {
                // The block entity takes what fits from the stack in hand.
                breeder.addSeedsFromPlayer(player.method_6047());
            } else {
                // The breeder is its own menu provider, so the menu shows this block entity's
                // slots.
                player.method_17355(breeder);
            }
        }
        // Success is returned on both sides, whether seeds were taken, the menu opened, or no
        // breeder was found.
        return class_1269.field_5812;
    }

    /**
     * Tests the stack's item against four fixed items and ignores the count and any other data. An
     * empty stack matches none of them, so an empty hand opens the menu. To feed the breeder a
     * further item, add it here as well as to the block entity.
     */
    private static boolean isSeed(class_1799 stack) {
        return stack.method_31574(class_1802.field_8317) || stack.method_31574(class_1802.field_46250)
                || stack.method_31574(class_1802.field_46249) || stack.method_31574(class_1802.field_8309);
    }
}
