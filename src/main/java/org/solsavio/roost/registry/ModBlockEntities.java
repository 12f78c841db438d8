/*
 * Registers thirteen block entity types in the registry held by class_7923.field_41181, each built
 * from one block entity constructor and one block from ModBlocks. Every static field calls
 * register as it is initialised, so all of them are registered the first time this class loads, in
 * declaration order. Calling the empty initialize method is enough to cause that load. register
 * turns each short id into an identifier in the Roost.MOD_ID namespace, and the field keeps the
 * registered type.
 */
package org.solsavio.roost.registry;

import net.minecraft.class_2378;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.solsavio.roost.Roost;
import org.solsavio.roost.block.entity.FoldBlockEntity;
import org.solsavio.roost.block.entity.FoldBreederBlockEntity;
import org.solsavio.roost.block.entity.FoldCollectorBlockEntity;
import org.solsavio.roost.block.entity.PenBlockEntity;
import org.solsavio.roost.block.entity.PenBreederBlockEntity;
import org.solsavio.roost.block.entity.PenCollectorBlockEntity;
import org.solsavio.roost.block.entity.RoostBlockEntity;
import org.solsavio.roost.block.entity.RoostBreederBlockEntity;
import org.solsavio.roost.block.entity.RoostCollectorBlockEntity;
import org.solsavio.roost.block.entity.StyBlockEntity;
import org.solsavio.roost.block.entity.StyBreederBlockEntity;
import org.solsavio.roost.block.entity.StyCollectorBlockEntity;
import org.solsavio.roost.block.entity.UniversalCollectorBlockEntity;

/**
 * One block entity type per block, registered under the block's id.
 */
public final class ModBlockEntities {
    /**
     * Reading ModBlocks.ROOST here initialises ModBlocks first if it is not yet loaded, so every
     * block must exist before these types are built. Each builder ends with a null argument to
     * method_11034.
     */
    public static final class_2591<RoostBlockEntity> ROOST_BLOCK_ENTITY =
            register("roost", class_2591.class_2592.method_20528(RoostBlockEntity::new, ModBlocks.ROOST).method_11034(null));
    public static final class_2591<RoostBreederBlockEntity> ROOST_BREEDER_BLOCK_ENTITY =
            register("roost_breeder", class_2591.class_2592.method_20528(RoostBreederBlockEntity::new, ModBlocks.ROOST_BREEDER).method_11034(null));
    public static final class_2591<RoostCollectorBlockEntity> ROOST_COLLECTOR_BLOCK_ENTITY =
            register("roost_collector", class_2591.class_2592.method_20528(RoostCollectorBlockEntity::new, ModBlocks.ROOST_COLLECTOR).method_11034(null));
    public static final class_2591<PenBlockEntity> PEN_BLOCK_ENTITY =
            register("pen", class_2591.class_2592.method_20528(PenBlockEntity::new, ModBlocks.PEN).method_11034(null));
    public static final class_2591<PenBreederBlockEntity> PEN_BREEDER_BLOCK_ENTITY =
            register("pen_breeder", class_2591.class_2592.method_20528(PenBreederBlockEntity::new, ModBlocks.PEN_BREEDER).method_11034(null));
    public static final class_2591<PenCollectorBlockEntity> PEN_COLLECTOR_BLOCK_ENTITY =
            register("pen_collector", class_2591.class_2592.method_20528(PenCollectorBlockEntity::new, ModBlocks.PEN_COLLECTOR).method_11034(null));
    public static final class_2591<StyBlockEntity> STY_BLOCK_ENTITY =
            register("sty", class_2591.class_2592.method_20528(StyBlockEntity::new, ModBlocks.STY).method_11034(null));
    public static final class_2591<StyBreederBlockEntity> STY_BREEDER_BLOCK_ENTITY =
            register("sty_breeder", class_2591.class_2592.method_20528(StyBreederBlockEntity::new, ModBlocks.STY_BREEDER).method_11034(null));
    public static final class_2591<StyCollectorBlockEntity> STY_COLLECTOR_BLOCK_ENTITY =
            register("sty_collector", class_2591.class_2592.method_20528(StyCollectorBlockEntity::new, ModBlocks.STY_COLLECTOR).method_11034(null));
    /**
     * FOLD_BLOCK_ENTITY and FOLD_BREEDER_BLOCK_ENTITY back the FoldBlockEntity and
     * FoldBreederBlockEntity instances that SheepItem looks for at a clicked position before
     * handing them a sheep.
     */
    public static final class_2591<FoldBlockEntity> FOLD_BLOCK_ENTITY =
            register("fold", class_2591.class_2592.method_20528(FoldBlockEntity::new, ModBlocks.FOLD).method_11034(null));
    public static final class_2591<FoldBreederBlockEntity> FOLD_BREEDER_BLOCK_ENTITY =
            register("fold_breeder", class_2591.class_2592.method_20528(FoldBreederBlockEntity::new, ModBlocks.FOLD_BREEDER).method_11034(null));
    public static final class_2591<FoldCollectorBlockEntity> FOLD_COLLECTOR_BLOCK_ENTITY =
            register("fold_collector", class_2591.class_2592.method_20528(FoldCollectorBlockEntity::new, ModBlocks.FOLD_COLLECTOR).method_11034(null));
    /**
     * The universal collector follows the same one-type-per-block pattern, with id
     * "universal_collector" and block ModBlocks.UNIVERSAL_COLLECTOR.
     */
    public static final class_2591<UniversalCollectorBlockEntity> UNIVERSAL_COLLECTOR_BLOCK_ENTITY =
            register("universal_collector", class_2591.class_2592.method_20528(UniversalCollectorBlockEntity::new, ModBlocks.UNIVERSAL_COLLECTOR).method_11034(null));

    /**
     * Holds only static members, so the constructor is private and the class is never
     * instantiated.
     */
    private ModBlockEntities() {}

    /** Loading this class registers the types above. */
    public static void initialize() {}

    /**
     * Builds the identifier from Roost.MOD_ID and the given id, registers the type and returns it.
     * Each public field therefore holds the type that was passed in and registered under that
     * identifier.
     */
    private static <T extends class_2586> class_2591<T> register(String id, class_2591<T> type) {
        return class_2378.method_10230(class_7923.field_41181, class_2960.method_60655(Roost.MOD_ID, id), type);
    }
}
