/*
 * Connects a placed sty collector to a StyCollectorBlockEntity. On the server its ticker calls
 * drainNearbyStys with the world on each tick, and a server-side use opens the entity's menu. It
 * has no state properties, so the constructor only forwards the settings.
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
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.solsavio.roost.block.entity.StyCollectorBlockEntity;
import org.solsavio.roost.registry.ModBlockEntities;

/**
 * Stores drops in its block entity, which drains the output slots of nearby stys every tick. Using
 * the block opens its menu.
 */
public class StyCollectorBlock extends class_2248 implements class_2343 {
    public StyCollectorBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new StyCollectorBlockEntity(pos, state);
    }

    /**
     * Only the world reaches the drain call. Matching STY_COLLECTOR_BLOCK_ENTITY lets the cast
     * hold, and null on the client keeps draining on the server.
     */
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Draining runs on the server only.
        return world.method_8608() || type != ModBlockEntities.STY_COLLECTOR_BLOCK_ENTITY ? null
                : (w, p, s, be) -> ((StyCollectorBlockEntity) be).drainNearbyStys(w);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.method_8608() && world.method_8321(pos) instanceof StyCollectorBlockEntity collector) {
            player.method_17355(collector);
        }
        // Returned on both sides, even when no collector is found at pos.
        return class_1269.field_5812;
    }
}
