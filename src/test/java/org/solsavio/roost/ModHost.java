package org.solsavio.roost;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_3908;
import net.minecraft.class_3929;
import net.minecraft.class_3965;
import net.minecraft.class_437;

import org.solsavio.roost.config.RoostConfig;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.example.RoostExample;

/**
 * Starts the mod once per test JVM through fabric.mod.json, as the example does, and plays one
 * survival player in a fresh server world.
 */
final class ModHost {
    static final Path CONFIG = Path.of(System.getProperty("autoconfig.configDir"), "roost.json");
    private static Map<String, List<Object>> entrypoints;

    final class_3218 world = new class_3218();
    final class_1657 player = new class_1657(world);

    /** Writes roost.json (removes it for null) before the first start; later calls reuse that start. */
    static synchronized Map<String, List<Object>> start(String configJson) {
        if (entrypoints == null) {
            try {
                Files.createDirectories(CONFIG.getParent());
                if (configJson == null) Files.deleteIfExists(CONFIG);
                else Files.writeString(CONFIG, configJson);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            entrypoints = RoostExample.loadMod();
        }
        return entrypoints;
    }

    ModHost() {
        start(null);
    }

    /** Every producer cycles in the given ticks, at multiplier 1. */
    static RoostConfig cycles(int ticks) {
        RoostConfig config = ModConfig.get();
        config.roostTickTime = config.penTickTime = config.styTickTime = config.foldTickTime = ticks;
        config.globalProductionMultiplier = 1.0f;
        return config;
    }

    static class_1799 stack(class_1792 item, int count) {
        return new class_1799(item, count);
    }

    class_2338 place(class_2248 block, int x, int y, int z) {
        class_2338 pos = new class_2338(x, y, z);
        world.method_8501(pos, block.method_9564());
        return pos;
    }

    /** A right click on the top face of pos with the stack in the main hand. */
    class_1269 use(class_2338 pos, class_1799 inHand, boolean sneaking) {
        player.method_6122(class_1268.field_5808, inHand);
        player.method_5660(sneaking);
        return player.interactBlock(class_1268.field_5808, new class_3965(class_2350.field_11036, pos));
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) world.method_18471();
    }

    @SuppressWarnings("unchecked")
    <T> T at(class_2338 pos) {
        return (T) world.method_8321(pos);
    }

    /** Opens the block's menu with an empty hand and returns the client's screen for it. */
    class_437 screen(class_2338 pos) {
        use(pos, class_1799.field_8037, false);
        return class_3929.open(player.field_7512, player, ((class_3908) world.method_8321(pos)).method_5476());
    }

    static List<String> draw(class_437 screen) {
        screen.init(176, 166);
        class_332 context = new class_332();
        screen.method_25394(context, 0, 0, 0);
        return context.draws;
    }
}
