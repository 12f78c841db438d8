/*
 * Creates one menu type per block, keyed by the same id strings that ModBlocks uses, and registers
 * each one as the class loads. Each type pairs a handler's (syncId, playerInventory) constructor
 * with class_7701.field_40182. For the collectors, that constructor backs the menu with a new
 * 27-slot class_1277 instead of the block's inventory. The handlers pass these fields to super in
 * their constructors, so this class must be loaded through initialize before any handler is built.
 */
package org.solsavio.roost.registry;

import net.minecraft.class_1703;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

import org.solsavio.roost.Roost;
import org.solsavio.roost.screen.FoldBreederScreenHandler;
import org.solsavio.roost.screen.FoldCollectorScreenHandler;
import org.solsavio.roost.screen.FoldScreenHandler;
import org.solsavio.roost.screen.PenBreederScreenHandler;
import org.solsavio.roost.screen.PenCollectorScreenHandler;
import org.solsavio.roost.screen.PenScreenHandler;
import org.solsavio.roost.screen.RoostBreederScreenHandler;
import org.solsavio.roost.screen.RoostCollectorScreenHandler;
import org.solsavio.roost.screen.RoostScreenHandler;
import org.solsavio.roost.screen.StyBreederScreenHandler;
import org.solsavio.roost.screen.StyCollectorScreenHandler;
import org.solsavio.roost.screen.StyScreenHandler;
import org.solsavio.roost.screen.UniversalCollectorScreenHandler;

/**
 * One menu type per block, registered under the block's id. Each type builds the client's copy of
 * its menu from the handler's (syncId, playerInventory) constructor.
 */
public final class ModScreenHandlers {
    /**
     * These keys sit in field_41187, a separate registry from the block and item registries that
     * ModBlocks uses, so reusing the block id keeps each block and its menu under the same name.
     */
    public static final class_3917<RoostScreenHandler> ROOST_SCREEN_HANDLER =
            register("roost", new class_3917<>(RoostScreenHandler::new, class_7701.field_40182));
    public static final class_3917<RoostBreederScreenHandler> ROOST_BREEDER_SCREEN_HANDLER =
            register("roost_breeder", new class_3917<>(RoostBreederScreenHandler::new, class_7701.field_40182));
    public static final class_3917<RoostCollectorScreenHandler> ROOST_COLLECTOR_SCREEN_HANDLER =
            register("roost_collector", new class_3917<>(RoostCollectorScreenHandler::new, class_7701.field_40182));
    public static final class_3917<PenScreenHandler> PEN_SCREEN_HANDLER =
            register("pen", new class_3917<>(PenScreenHandler::new, class_7701.field_40182));
    public static final class_3917<PenBreederScreenHandler> PEN_BREEDER_SCREEN_HANDLER =
            register("pen_breeder", new class_3917<>(PenBreederScreenHandler::new, class_7701.field_40182));
    /**
     * A collector handler's two-argument constructor wraps a fresh class_1277 of 27, which matches
     * the 27 collector slots it adds and the split at index 27 in its move method.
     */
    public static final class_3917<PenCollectorScreenHandler> PEN_COLLECTOR_SCREEN_HANDLER =
            register("pen_collector", new class_3917<>(PenCollectorScreenHandler::new, class_7701.field_40182));
    public static final class_3917<StyScreenHandler> STY_SCREEN_HANDLER =
            register("sty", new class_3917<>(StyScreenHandler::new, class_7701.field_40182));
    public static final class_3917<StyBreederScreenHandler> STY_BREEDER_SCREEN_HANDLER =
            register("sty_breeder", new class_3917<>(StyBreederScreenHandler::new, class_7701.field_40182));
    public static final class_3917<StyCollectorScreenHandler> STY_COLLECTOR_SCREEN_HANDLER =
            register("sty_collector", new class_3917<>(StyCollectorScreenHandler::new, class_7701.field_40182));
    public static final class_3917<FoldScreenHandler> FOLD_SCREEN_HANDLER =
            register("fold", new class_3917<>(FoldScreenHandler::new, class_7701.field_40182));
    public static final class_3917<FoldBreederScreenHandler> FOLD_BREEDER_SCREEN_HANDLER =
            register("fold_breeder", new class_3917<>(FoldBreederScreenHandler::new, class_7701.field_40182));
    public static final class_3917<FoldCollectorScreenHandler> FOLD_COLLECTOR_SCREEN_HANDLER =
            register("fold_collector", new class_3917<>(FoldCollectorScreenHandler::new, class_7701.field_40182));
    /**
     * The universal collector's type is built like the per-animal collectors and uses the same
     * 27-slot layout.
     */
    public static final class_3917<UniversalCollectorScreenHandler> UNIVERSAL_COLLECTOR_SCREEN_HANDLER =
            register("universal_collector", new class_3917<>(UniversalCollectorScreenHandler::new, class_7701.field_40182));

    /**
     * All state is static, so no instances are made.
     */
    private ModScreenHandlers() {}

    /** Loading this class registers the types above. */
    public static void initialize() {}

    /**
     * The generic signature keeps each field's exact handler type, such as
     * class_3917<RoostScreenHandler>, so the value returned can be stored without a cast.
     */
    private static <T extends class_1703> class_3917<T> register(String id, class_3917<T> type) {
        return class_2378.method_10230(class_7923.field_41187, class_2960.method_60655(Roost.MOD_ID, id), type);
    }
}
