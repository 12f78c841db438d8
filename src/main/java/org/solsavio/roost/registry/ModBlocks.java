/*
 * Builds every block in a static field initializer with the same settings from settings() and
 * passes each one to register. register files a block item and then the block under one key in the
 * mod's namespace, and each field keeps what the second call returns. The fields run in
 * declaration order when the class loads, so calling initialize does the registering.
 */
package org.solsavio.roost.registry;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

import org.solsavio.roost.Roost;
import org.solsavio.roost.block.FoldBlock;
import org.solsavio.roost.block.FoldBreederBlock;
import org.solsavio.roost.block.FoldCollectorBlock;
import org.solsavio.roost.block.PenBlock;
import org.solsavio.roost.block.PenBreederBlock;
import org.solsavio.roost.block.PenCollectorBlock;
import org.solsavio.roost.block.RoostBlock;
import org.solsavio.roost.block.RoostBreederBlock;
import org.solsavio.roost.block.RoostCollectorBlock;
import org.solsavio.roost.block.StyBlock;
import org.solsavio.roost.block.StyBreederBlock;
import org.solsavio.roost.block.StyCollectorBlock;
import org.solsavio.roost.block.UniversalCollectorBlock;

/**
 * The 13 blocks, each registered with a block item under the same roost:&lt;id&gt;.
 */
public final class ModBlocks {
    /**
     * Each id below is the key for both the item and the block, so no id may repeat across these
     * fields.
     */
    public static final class_2248 ROOST = register("roost", new RoostBlock(settings()));
    public static final class_2248 ROOST_BREEDER = register("roost_breeder", new RoostBreederBlock(settings()));
    public static final class_2248 ROOST_COLLECTOR = register("roost_collector", new RoostCollectorBlock(settings()));
    public static final class_2248 PEN = register("pen", new PenBlock(settings()));
    public static final class_2248 PEN_BREEDER = register("pen_breeder", new PenBreederBlock(settings()));
    public static final class_2248 PEN_COLLECTOR = register("pen_collector", new PenCollectorBlock(settings()));
    public static final class_2248 STY = register("sty", new StyBlock(settings()));
    public static final class_2248 STY_BREEDER = register("sty_breeder", new StyBreederBlock(settings()));
    public static final class_2248 STY_COLLECTOR = register("sty_collector", new StyCollectorBlock(settings()));
    public static final class_2248 FOLD = register("fold", new FoldBlock(settings()));
    public static final class_2248 FOLD_BREEDER = register("fold_breeder", new FoldBreederBlock(settings()));
    public static final class_2248 FOLD_COLLECTOR = register("fold_collector", new FoldCollectorBlock(settings()));
    public static final class_2248 UNIVERSAL_COLLECTOR = register("universal_collector", new UniversalCollectorBlock(settings()));

    /**
     * All state is static, so no instances are made.
     */
    private ModBlocks() {}

    /** Loading this class registers the blocks above. */
    public static void initialize() {}

    /**
     * Returns a new settings object on each call, so no two blocks share one; each gets the same
     * 2.0f through method_9632.
     */
    private static class_4970.class_2251 settings() {
        return class_4970.class_2251.method_9637().method_9632(2.0f);
    }

    /**
     * The item is filed first and wraps this same block object, so both registries point at one
     * instance under one key.
     */
    private static class_2248 register(String id, class_2248 block) {
        // The namespace is Roost.MOD_ID and the path is id; for example, "pen" gives MOD_ID:pen.
        class_2960 key = class_2960.method_60655(Roost.MOD_ID, id);
        class_2378.method_10230(class_7923.field_41178, key, new class_1747(block, new class_1792.class_1793()));
        return class_2378.method_10230(class_7923.field_41175, key, block);
    }
}
