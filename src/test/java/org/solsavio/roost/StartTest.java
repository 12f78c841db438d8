/*
 * Checks that starting the mod registers every block and item under the roost namespace. Each
 * block must have a matching item, block entity type, menu type, screen class and language key.
 * The test also checks the written config file, the Mod Menu screen and the data generation
 * entrypoint. LANG is read once from the bundled en_us.json and requires a translation for every
 * key a test meets.
 */
package org.solsavio.roost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1747;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;
import org.solsavio.roost.item.ChickenItem;
import org.solsavio.roost.item.CowCatcherItem;
import org.solsavio.roost.item.CowItem;
import org.solsavio.roost.item.PigCatcherItem;
import org.solsavio.roost.item.PigItem;
import org.solsavio.roost.item.SheepCatcherItem;
import org.solsavio.roost.item.SheepItem;

class StartTest {
    /**
     * Each block id also serves as its item, block entity type and menu type id.
     */
    static final List<String> BLOCKS = List.of("roost", "roost_breeder", "roost_collector", "pen", "pen_breeder",
            "pen_collector", "sty", "sty_breeder", "sty_collector", "fold", "fold_breeder", "fold_collector",
            "universal_collector");
    /**
     * Maps each item id to the class its registered item must be an instance of.
     */
    static final Map<String, Class<?>> ITEMS = Map.of("chicken_item", ChickenItem.class, "cow_item", CowItem.class,
            "pig_item", PigItem.class, "sheep_item", SheepItem.class, "cow_catcher", CowCatcherItem.class,
            "pig_catcher", PigCatcherItem.class, "sheep_catcher", SheepCatcherItem.class);
    static final JsonObject LANG = JsonParser.parseReader(new InputStreamReader(
            StartTest.class.getResourceAsStream("/assets/roost/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();

    final ModHost host = new ModHost();

    static class_2960 id(String path) {
        return class_2960.method_60655("roost", path);
    }

    @Test
    void entrypointsRegisterEveryBlockWithItsItemEntityMenuAndScreen() {
        ITEMS.forEach((path, type) -> {
            assertInstanceOf(type, class_7923.field_41178.method_10223(id(path)));
            assertTrue(LANG.has("item.roost." + path), path);
        });
        int x = 0;
        for (String path : BLOCKS) {
            class_2248 block = class_7923.field_41175.method_10223(id(path));
            // The item under the block's id must be a class_1747 whose method_7711 returns that
            // very block.
            assertSame(block, ((class_1747) class_7923.field_41178.method_10223(id(path))).method_7711());
            class_2591<?> type = class_7923.field_41181.method_10223(id(path));
            assertTrue(type.method_20526(block.method_9564()), path);

            // Blocks are placed 3 apart along x, so each one gets its own block entity.
            class_2338 pos = host.place(block, x += 3, 64, 0);
            assertSame(type, host.world.method_8321(pos).method_11017(), path);
            class_437 screen = host.screen(pos);
            assertSame(class_7923.field_41187.method_10223(id(path)), host.player.field_7512.method_17358(), path);
            StringBuilder name = new StringBuilder();
            // Turns the id into a class name: "roost_breeder" becomes RoostBreeder, so the screen
            // must be RoostBreederScreen.
            for (String part : path.split("_")) name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            assertEquals(name + "Screen", screen.getClass().getSimpleName());

            assertEquals(class_2561.method_43471("block.roost." + path), screen.method_25440());
            assertTrue(LANG.has("block.roost." + path), path);
            for (String draw : ModHost.draw(screen)) {
                if (draw.startsWith("texture roost:")) {
                    // For "texture roost:textures/gui/roost_gui.png at ...", the second word minus
                    // "roost:" gives /assets/roost/textures/gui/roost_gui.png, which must be on
                    // the classpath.
                    String file = "/assets/roost/" + draw.split(" ")[1].substring("roost:".length());
                    assertNotNull(getClass().getResource(file), file);
                }
            }
        }
    }

    @Test
    void missingConfigIsWrittenWithItsDefaults() throws Exception {
        // The defaults of egg chance 60 and breeder time 600 are expected only when the JVM's
        // first start deleted roost.json.
        JsonObject written = JsonParser.parseString(Files.readString(ModHost.CONFIG)).getAsJsonObject();
        assertEquals(60, written.get("chickenEggChancePercent").getAsInt());
        assertEquals(600, written.get("breederTickTime").getAsInt());
    }

    @Test
    void modMenuOpensTheConfigScreenOverItsParentWithNamedOptions() {
        // The first "modmenu" entry comes from the same entrypoint map the constructor's start
        // produced.
        ModMenuApi api = (ModMenuApi) ModHost.start(null).get("modmenu").get(0);
        class_437 parent = new class_437(class_2561.method_43470("parent")) {};
        class_437 screen = api.getModConfigScreenFactory().create(parent);
        assertSame(parent, ((AutoConfig.ConfigScreen) screen).parent);
        assertEquals(class_2561.method_43471("text.autoconfig.roost.title"), screen.method_25440());

        List<String> draws = ModHost.draw(screen);
        // The first option label is drawn at 100,48.
        assertTrue(draws.contains("text text.autoconfig.roost.option.roostTickTime at 100,48"), draws.toString());
        for (String draw : draws) {
            // The second word of each draw line is its key. text.autoconfig keys need a
            // translation, and option keys also need a ".@Tooltip" entry.
            String key = draw.split(" ")[1];
            if (key.startsWith("text.autoconfig.")) assertTrue(LANG.has(key), key);
            if (key.contains(".option.")) assertTrue(LANG.has(key + ".@Tooltip"), key);
        }
    }

    @Test
    void dataGenerationCreatesOnePack() {
        FabricDataGenerator generator = new FabricDataGenerator();
        ((DataGeneratorEntrypoint) ModHost.start(null).get("fabric-datagen").get(0)).onInitializeDataGenerator(generator);
        // The first fabric-datagen entrypoint must add exactly one pack.
        assertEquals(1, generator.getPacks().size());
    }
}
