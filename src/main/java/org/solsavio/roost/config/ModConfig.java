package org.solsavio.roost.config;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

/**
 * Thin accessor layer over the auto-config instance.
 *
 * Always pulls fresh from the active instance instead of caching it.
 */
public final class ModConfig {
    private ModConfig() {}

    public static void register() {
        AutoConfig.register(RoostConfig.class, GsonConfigSerializer::new);
    }

    /**
     * Looks up the holder on every call, so getters always see the current instance. register()
     * has to have run before any getter is used.
     */
    public static RoostConfig get() {
        return AutoConfig.getConfigHolder(RoostConfig.class).getConfig();
    }

    /**
     * Percent to fraction, e.g. 60 becomes 0.6.
     */
    public static float chickenEggChance() {
        return get().chickenEggChancePercent / 100.0f;
    }

    /**
     * Egg and feather chances summed, e.g. 60 + 25 gives 0.85. validatePostLoad trims feather so
     * the sum stays at or below 100.
     */
    public static float chickenFeatherThreshold() {
        RoostConfig cfg = get();
        return (cfg.chickenEggChancePercent + cfg.chickenFeatherChancePercent) / 100.0f;
    }

    public static float cowLeatherChance() {
        return get().cowLeatherChancePercent / 100.0f;
    }

    public static float pigPorkchopChance() {
        return get().pigPorkchopChancePercent / 100.0f;
    }

    public static float sheepWoolChance() {
        return get().sheepWoolChancePercent / 100.0f;
    }

    /**
     * Producer tick-time scaled by the global production multiplier.
     * Higher multiplier → faster production → smaller returned tick count.
     * Clamped to a sane lower bound of 1 so the timer always advances.
     */
    public static int effectiveProducerTicks(int baseTicks) {
        // Floor of 0.1 keeps the divisor positive. Base 600 at multiplier 2.0 gives 300 ticks; at
        // 0.1 it gives 6000.
        float mult = Math.max(0.1f, get().globalProductionMultiplier);
        return Math.max(1, Math.round(baseTicks / mult));
    }

    public static int effectiveBreederTicks() {
        return effectiveProducerTicks(get().breederTickTime);
    }
}
