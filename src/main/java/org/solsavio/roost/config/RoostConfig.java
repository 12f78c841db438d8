/*
 * Holds the persisted settings that AutoConfig stores under the name "roost", grouped by category
 * for the config screen, with bounds on the integer entries. ModConfig reads these fields on every
 * call, turning percents into 0–1 fractions and tick times into multiplier-scaled counts.
 * validatePostLoad repairs the two values whose limits the annotations cannot express.
 */
package org.solsavio.roost.config;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = "roost")
public class RoostConfig implements ConfigData {

    /**
     * ModConfig uses this alone as the egg chance and adds it to chickenFeatherChancePercent for
     * the feather threshold, so the defaults give (60 + 25) / 100 = 0.85.
     */
    @ConfigEntry.Category("chicken")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int chickenEggChancePercent = 60;

    @ConfigEntry.Category("chicken")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int chickenFeatherChancePercent = 25;

    @ConfigEntry.Category("chicken")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 1, max = 6000)
    public int roostTickTime = 600;

    @ConfigEntry.Category("cow")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int cowLeatherChancePercent = 70;

    @ConfigEntry.Category("cow")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 1, max = 6000)
    public int penTickTime = 600;

    @ConfigEntry.Category("pig")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int pigPorkchopChancePercent = 80;

    @ConfigEntry.Category("pig")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 1, max = 6000)
    public int styTickTime = 600;

    @ConfigEntry.Category("pig")
    @ConfigEntry.Gui.Tooltip
    public boolean pigsAcceptCarrots = true;

    @ConfigEntry.Category("pig")
    @ConfigEntry.Gui.Tooltip
    public boolean pigsAcceptPotatoes = false;

    @ConfigEntry.Category("sheep")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
    public int sheepWoolChancePercent = 80;

    @ConfigEntry.Category("sheep")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 1, max = 6000)
    public int foldTickTime = 600;

    /**
     * ModConfig.effectiveBreederTicks divides this by the multiplier and rounds it, so 600 at a
     * multiplier of 4 gives 150 ticks, and a value of 1 at 10x rounds to 0 but is raised to 1.
     */
    @ConfigEntry.Category("breeding")
    @ConfigEntry.Gui.Tooltip
    @ConfigEntry.BoundedDiscrete(min = 1, max = 6000)
    public int breederTickTime = 600;

    /**
     * Global multiplier applied to producer tick timers.
     * A multiplier of 10 means producers tick 10x faster.
     */
    @ConfigEntry.Category("global")
    @ConfigEntry.Gui.Tooltip
    public float globalProductionMultiplier = 1.0f;

    /**
     * Worked cases: a stored multiplier of 25 becomes 10 and 0.01 becomes 0.1; egg 80 with feather
     * 30 sums to 110, so feather drops to 20 and ModConfig's summed threshold stays at 1.0.
     */
    public void validatePostLoad() {
        // Clamp negative or absurdly large multipliers to a sane range so a
        // hand-edited "1e9" or "-1" can't break producer logic.
        globalProductionMultiplier = Math.max(0.1f, Math.min(globalProductionMultiplier, 10.0f));
        // Keep egg + feather chances within 100% combined.
        if (chickenEggChancePercent + chickenFeatherChancePercent > 100) {
            chickenFeatherChancePercent = 100 - chickenEggChancePercent;
        }
    }
}
