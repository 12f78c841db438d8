/*
 * Runs on the client and ties each of the mod's screen handler types to the screen class that
 * draws it, passing a constructor reference to class_3929.method_17542. The thirteen calls follow
 * one pattern: base, collector and breeder screens for Roost, Pen, Fold and Sty in turn, then the
 * single universal collector screen.
 */
package org.solsavio.roost.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3929;

import org.solsavio.roost.client.screen.FoldBreederScreen;
import org.solsavio.roost.client.screen.FoldCollectorScreen;
import org.solsavio.roost.client.screen.FoldScreen;
import org.solsavio.roost.client.screen.PenBreederScreen;
import org.solsavio.roost.client.screen.PenCollectorScreen;
import org.solsavio.roost.client.screen.PenScreen;
import org.solsavio.roost.client.screen.RoostBreederScreen;
import org.solsavio.roost.client.screen.RoostCollectorScreen;
import org.solsavio.roost.client.screen.RoostScreen;
import org.solsavio.roost.client.screen.StyBreederScreen;
import org.solsavio.roost.client.screen.StyCollectorScreen;
import org.solsavio.roost.client.screen.StyScreen;
import org.solsavio.roost.client.screen.UniversalCollectorScreen;
import org.solsavio.roost.registry.ModScreenHandlers;

@Environment(EnvType.CLIENT)
public class RoostClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Each constant is paired with the screen whose constructor takes that handler, so the
        // pairs must stay aligned when lines are edited.
        class_3929.method_17542(ModScreenHandlers.ROOST_SCREEN_HANDLER, RoostScreen::new);
        class_3929.method_17542(ModScreenHandlers.ROOST_COLLECTOR_SCREEN_HANDLER, RoostCollectorScreen::new);
        class_3929.method_17542(ModScreenHandlers.ROOST_BREEDER_SCREEN_HANDLER, RoostBreederScreen::new);
        // Pen, Fold and Sty repeat the Roost order of base, collector, breeder.
        class_3929.method_17542(ModScreenHandlers.PEN_SCREEN_HANDLER, PenScreen::new);
        class_3929.method_17542(ModScreenHandlers.PEN_COLLECTOR_SCREEN_HANDLER, PenCollectorScreen::new);
        class_3929.method_17542(ModScreenHandlers.PEN_BREEDER_SCREEN_HANDLER, PenBreederScreen::new);
        class_3929.method_17542(ModScreenHandlers.FOLD_SCREEN_HANDLER, FoldScreen::new);
        class_3929.method_17542(ModScreenHandlers.FOLD_COLLECTOR_SCREEN_HANDLER, FoldCollectorScreen::new);
        class_3929.method_17542(ModScreenHandlers.FOLD_BREEDER_SCREEN_HANDLER, FoldBreederScreen::new);
        class_3929.method_17542(ModScreenHandlers.STY_SCREEN_HANDLER, StyScreen::new);
        class_3929.method_17542(ModScreenHandlers.STY_COLLECTOR_SCREEN_HANDLER, StyCollectorScreen::new);
        class_3929.method_17542(ModScreenHandlers.STY_BREEDER_SCREEN_HANDLER, StyBreederScreen::new);
        // The universal collector gets a single screen, with no base or breeder variant.
        class_3929.method_17542(ModScreenHandlers.UNIVERSAL_COLLECTOR_SCREEN_HANDLER, UniversalCollectorScreen::new);
    }
}
