package org.solsavio.roost;

import net.fabricmc.api.ModInitializer;

import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.registry.ModBlockEntities;
import org.solsavio.roost.registry.ModBlocks;
import org.solsavio.roost.registry.ModItems;
import org.solsavio.roost.registry.ModScreenHandlers;

/**
 * Main entry point. The config comes first, because block entities read it as they are built.
 */
public class Roost implements ModInitializer {
    public static final String MOD_ID = "roost";

    @Override
    public void onInitialize() {
        ModConfig.register();
        ModBlocks.initialize();
        ModItems.initialize();
        ModBlockEntities.initialize();
        ModScreenHandlers.initialize();
    }
}
