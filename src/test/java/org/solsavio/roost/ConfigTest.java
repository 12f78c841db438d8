/*
 * Checks how the config is read, clamped and turned into tick periods. The mod is started with a
 * hand-written roost.json. ModHost.start writes that file only on the first start in the JVM, so
 * these values hold only if no other ModHost was built earlier.
 */
package org.solsavio.roost;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.config.RoostConfig;

class ConfigTest {
    @BeforeAll
    static void startWithAHandEditedFile() {
        // penTickTime is left out, so its default of 600 is read back.
        ModHost.start("{\"roostTickTime\": 40, \"globalProductionMultiplier\": 50, "
                + "\"chickenEggChancePercent\": 70, \"chickenFeatherChancePercent\": 40}");
    }

    @Test
    void roostJsonIsReadThenClampedAndTrimmed() {
        RoostConfig config = ModConfig.get();
        assertEquals(40, config.roostTickTime);
        assertEquals(600, config.penTickTime);
        // 50 is clamped down to 10.0.
        assertEquals(10.0f, config.globalProductionMultiplier);
        assertEquals(70, config.chickenEggChancePercent);
        // A feather chance of 40 comes back as 30, because with egg at 70 the pair is trimmed to a
        // total of 100.
        assertEquals(30, config.chickenFeatherChancePercent);
        assertEquals(0.7f, ModConfig.chickenEggChance(), 1e-6);
        // 0.7 + 0.3 gives a threshold of 1.0.
        assertEquals(1.0f, ModConfig.chickenFeatherThreshold(), 1e-6);
    }

    @Test
    void validatePostLoadRaisesATinyMultiplierAndKeepsChancesThatFit() {
        RoostConfig config = new RoostConfig();
        config.globalProductionMultiplier = -1;
        config.validatePostLoad();
        assertEquals(0.1f, config.globalProductionMultiplier);
        // The default chances are kept: egg 60 plus feather 25 is 85, which fits under 100.
        assertEquals(25, config.chickenFeatherChancePercent);
    }

    @Test
    void effectiveTicksDivideByTheMultiplierWithFloors() {
        // 40 / 10 gives 4, and the breeder's 600 default / 10 gives 60.
        assertEquals(4, ModConfig.effectiveProducerTicks(40));
        assertEquals(60, ModConfig.effectiveBreederTicks());
        // 1 / 10 rounds to 0, and the period never drops below 1.
        assertEquals(1, ModConfig.effectiveProducerTicks(1));
        ModConfig.get().globalProductionMultiplier = 0.01f;
        try {
            // 400 equals 40 / 0.1, the same floor validatePostLoad applies, rather than 40 / 0.01
            // = 4000.
            assertEquals(400, ModConfig.effectiveProducerTicks(40));
        } finally {
            // The shared ModConfig.get() object is set back to the 10.0 loaded at start so the
            // other tests still see it.
            ModConfig.get().globalProductionMultiplier = 10.0f;
        }
    }
}
