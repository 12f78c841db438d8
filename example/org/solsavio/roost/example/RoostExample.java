package org.solsavio.roost.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import net.minecraft.class_437;

import org.solsavio.roost.block.entity.RoostBlockEntity;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.registry.ModBlocks;
import org.solsavio.roost.registry.ModItems;

/**
 * The example the README starts. It does the loader's part (each entrypoint that fabric.mod.json
 * names is created and called) and then plays one roost in the stand-in world. Not part of the mod jar.
 */
public final class RoostExample {
    private RoostExample() {}

    /**
     * Reads fabric.mod.json, creates each entrypoint it names and calls it as Fabric Loader does:
     * main, then client, then fabric-datagen with a fresh data generator. modmenu entrypoints are only
     * created; Mod Menu asks them for a config screen when the player opens it. Returns the entrypoint
     * instances by key.
     */
    public static Map<String, List<Object>> loadMod() {
        JsonObject entrypoints;
        try (InputStream in = RoostExample.class.getResourceAsStream("/fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the classpath");
            entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("entrypoints");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, List<Object>> instances = new LinkedHashMap<>();
        for (String key : List.of("main", "client", "fabric-datagen", "modmenu")) {
            List<Object> created = new ArrayList<>();
            if (entrypoints.has(key)) {
                for (JsonElement name : entrypoints.getAsJsonArray(key)) {
                    try {
                        created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create entrypoint " + name, e);
                    }
                }
            }
            for (Object entrypoint : created) {
                switch (key) {
                    case "main" -> ((ModInitializer) entrypoint).onInitialize();
                    case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
                    case "fabric-datagen" -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator());
                    default -> { }
                }
            }
            instances.put(key, created);
        }
        return instances;
    }

    public static void main(String[] args) {
        System.out.println("Entrypoints: " + loadMod());

        class_3218 world = new class_3218();
        class_1657 player = new class_1657(world);
        class_2338 pos = new class_2338(0, 64, 0);
        class_3965 hit = new class_3965(class_2350.field_11036, pos);
        world.method_8501(pos, ModBlocks.ROOST.method_9564());

        // A sneaking use of chicken_item loads the chickens into the roost.
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.CHICKEN_ITEM, 5));
        player.method_5660(true);
        player.interactBlock(class_1268.field_5808, hit);
        player.method_5660(false);
        System.out.println("Left in hand: " + player.method_6047());

        int ticks = ModConfig.effectiveProducerTicks(ModConfig.get().roostTickTime);
        for (int i = 0; i < ticks; i++) world.method_18471();
        System.out.println("After " + ticks + " ticks the roost holds:");
        RoostBlockEntity roost = (RoostBlockEntity) world.method_8321(pos);
        for (int slot = 0; slot < roost.method_5439(); slot++) {
            System.out.println("  slot " + slot + ": " + roost.method_5438(slot));
        }

        // A plain use opens the roost's menu; the client shows the screen bound to its type.
        player.interactBlock(class_1268.field_5808, hit);
        class_437 screen = class_3929.open(player.field_7512, player, roost.method_5476());
        screen.init(427, 240);
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        System.out.println(screen.getClass().getSimpleName() + " drew:");
        context.draws.forEach(draw -> System.out.println("  " + draw));
    }
}
