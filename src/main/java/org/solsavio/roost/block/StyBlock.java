/*
 * Connects a placed sty to a StyBlockEntity. The block creates the entity, gives the server a
 * ticker that calls StyBlockEntity.tick, and on a server-side use opens the entity's menu. Its
 * state holds only the has_pig flag; the pigs and their drops live in the block entity. Clients
 * neither tick nor open anything here.
 */
package org.solsavio.roost.block;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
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

import org.solsavio.roost.block.entity.StyBlockEntity;
import org.solsavio.roost.registry.ModBlockEntities;

/**
 * Holds pigs in its block entity, which produces their drops. HAS_PIG shows whether slot 0 holds
 * any. Using the block opens its menu.
 */
public class StyBlock extends class_2248 implements class_2343 {
    public static final class_2746 HAS_PIG = class_2746.method_11825("has_pig");

    public StyBlock(class_4970.class_2251 settings) {
        super(settings);
        // HAS_PIG is already part of the states built by super(settings) through method_9515, so
        // each newly placed sty starts with it false.
        method_9590(method_9564().method_11657(HAS_PIG, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Leaving this out would drop HAS_PIG from the block's states, and the constructor's
        // default would fail.
        builder.method_11667(HAS_PIG);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StyBlockEntity(pos, state);
    }

    /**
     * The ticker goes only to a matching STY_BLOCK_ENTITY type, which keeps the lambda's cast to
     * StyBlockEntity valid. The client gets null.
     */
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Production runs on the server only.
        return world.method_8608() || type != ModBlockEntities.STY_BLOCK_ENTITY ? null
                : (w, p, s, be) -> StyBlockEntity.tick(w, p, s, (StyBlockEntity) be);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // Nothing opens if the block entity at pos is missing or of another type, yet the use is
        // still reported as handled.
        if (!world.method_8608() && world.method_8321(pos) instanceof StyBlockEntity sty) {
            player.method_17355(sty);
        }
        // Success on both sides and in every branch.
        return class_1269.field_5812;
    }
}
