/*
 * Drives the four breeder blocks in a ModHost world and checks their slots. Slots 0 and 1 hold the
 * parents, slot 2 holds the food and slots 3 to 5 take the offspring. breedEvery40 resets the
 * shared ModConfig.get() values before every test, since one test turns pigsAcceptPotatoes on. The
 * breeder helper loads parents and food through block uses, and progress opens a roost breeder's
 * menu to read its counter. Timing is checked by counting host.tick calls until slot 3 fills: with
 * both parents at 16, progress climbs 8 per tick toward 40.
 */
package org.solsavio.roost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.solsavio.roost.block.FoldBreederBlock;
import org.solsavio.roost.block.PenBreederBlock;
import org.solsavio.roost.block.RoostBreederBlock;
import org.solsavio.roost.block.StyBreederBlock;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.registry.ModBlocks;
import org.solsavio.roost.registry.ModItems;
import org.solsavio.roost.screen.PenBreederScreenHandler;
import org.solsavio.roost.screen.RoostBreederScreenHandler;
import org.solsavio.roost.screen.StyBreederScreenHandler;

class BreedingTest {
    final ModHost host = new ModHost();

    /**
     * food is the item the breeder accepts by hand, and hasFood is the flag that is on while slot
     * 2 holds food; the pen and fold breeders share field_8861.
     */
    record Breeder(class_2248 block, class_1792 animal, class_1792 food, class_2746 hasFood) {}

    static final List<Breeder> BREEDERS = List.of(
            new Breeder(ModBlocks.ROOST_BREEDER, ModItems.CHICKEN_ITEM, class_1802.field_8317, RoostBreederBlock.HAS_SEEDS),
            new Breeder(ModBlocks.PEN_BREEDER, ModItems.COW_ITEM, class_1802.field_8861, PenBreederBlock.HAS_WHEAT),
            new Breeder(ModBlocks.STY_BREEDER, ModItems.PIG_ITEM, class_1802.field_8179, StyBreederBlock.HAS_CARROT),
            new Breeder(ModBlocks.FOLD_BREEDER, ModItems.SHEEP_ITEM, class_1802.field_8861, FoldBreederBlock.HAS_WHEAT));

    @BeforeEach
    void breedEvery40() {
        ModHost.cycles(600);
        ModConfig.get().breederTickTime = 40;
        ModConfig.get().pigsAcceptPotatoes = false;
    }

    /** Loads the parents with sneaking uses (slot 0 fills to 16 first) and feeds food by hand. */
    class_2338 breeder(class_2248 block, class_1792 animal, int first, int second, class_1792 food, int foodCount, int x) {
        class_2338 pos = host.place(block, x, 64, 0);
        host.use(pos, ModHost.stack(animal, first), true);
        host.use(pos, ModHost.stack(animal, second), true);
        // A non-sneaking use with the right food stores it in slot 2; a wrong food opens the menu
        // instead, as the wrong-food test checks.
        host.use(pos, ModHost.stack(food, foodCount), false);
        return pos;
    }

    int progress(class_2338 roostBreeder) {
        // A non-sneaking use with an empty hand opens the menu, so field_7512 is then the
        // breeder's handler; the cast holds only for a roost breeder.
        host.use(roostBreeder, class_1799.field_8037, false);
        return ((RoostBreederScreenHandler) host.player.field_7512).getProgress();
    }

    @Test
    void twoParentsAndTwoFoodMakeOneAnimalUntilTheFoodRunsOut() {
        int x = 0;
        for (Breeder kind : BREEDERS) {
            // Two food items are used per offspring, so 3 allows one offspring and leaves 1, and
            // 100 more ticks still find only one in slot 3.
            class_2338 pos = breeder(kind.block(), kind.animal(), 16, 16, kind.food(), 3, x += 4);
            class_1263 slots = host.at(pos);
            assertEquals(3, slots.method_5438(2).method_7947());
            assertTrue(host.world.method_8320(pos).method_11654(kind.hasFood()));
            // Speed is half the smaller parent stack, 16 / 2 = 8 per tick, so 4 ticks reach 32 and
            // the 5th reaches 40 and breeds.
            host.tick(4);
            assertTrue(slots.method_5438(3).method_7960());
            host.tick(1);
            assertTrue(slots.method_5438(3).method_31574(kind.animal()), kind.animal().toString());
            assertEquals(1, slots.method_5438(2).method_7947());
            // Parents are not used up, so slot 0 still holds 16.
            assertEquals(16, slots.method_5438(0).method_7947());
            assertFalse(host.world.method_8320(pos).method_11654(kind.hasFood()));
            host.tick(100);
            assertEquals(1, slots.method_5438(3).method_7947());
        }
    }

    @Test
    void speedIsHalfTheSmallerParentStack() {
        // With parents of 16 and 2 the speed is 2 / 2 = 1 per tick, so progress reaches 40 only on
        // tick 40, and after 39 ticks slot 3 is still empty.
        class_2338 pen = breeder(ModBlocks.PEN_BREEDER, ModItems.COW_ITEM, 16, 2, class_1802.field_8861, 2, 0);
        host.tick(39);
        assertTrue(((class_1263) host.at(pen)).method_5438(3).method_7960());
        host.tick(1);
        assertEquals(1, ((class_1263) host.at(pen)).method_5438(3).method_7947());
    }

    @Test
    void fullOutputsOrMismatchedParentsStopAndResetProgress() {
        class_2338 roost = breeder(ModBlocks.ROOST_BREEDER, ModItems.CHICKEN_ITEM, 16, 16, class_1802.field_8309, 10, 0);
        host.tick(2);
        // Two ticks at 8 per tick give 16.
        assertEquals(16, progress(roost));
        class_1263 slots = host.at(roost);
        // Slots 3 to 5, each full at 64, leave no room for offspring, so progress falls to 0 and
        // the 10 food items stay in slot 2.
        for (int i = 3; i <= 5; i++) slots.method_5447(i, ModHost.stack(ModItems.CHICKEN_ITEM, 64));
        host.tick(10);
        assertEquals(0, progress(roost));
        assertEquals(10, slots.method_5438(2).method_7947());

        // Emptying slot 5 frees room, but a cow stack in slot 1 makes the parents differ, so
        // progress stays at 0 and nothing is bred into slot 5.
        slots.method_5447(5, class_1799.field_8037);
        slots.method_5447(1, ModHost.stack(ModItems.COW_ITEM, 16));
        host.tick(10);
        assertEquals(0, progress(roost));
        assertTrue(slots.method_5438(5).method_7960());
    }

    @Test
    void wrongFoodOpensTheMenuAndAStoredOneIsNotEaten() {
        // The wrong food is refused: slot 2 stays empty, all 5 stay in the hand from method_6047,
        // and the sty breeder's menu opens.
        class_2338 sty = breeder(ModBlocks.STY_BREEDER, ModItems.PIG_ITEM, 16, 16, class_1802.field_8567, 5, 0);
        class_1263 slots = host.at(sty);
        assertTrue(slots.method_5438(2).method_7960());
        assertEquals(5, host.player.method_6047().method_7947());
        assertInstanceOf(StyBreederScreenHandler.class, host.player.field_7512);

        // A stack placed straight into slot 2 is not eaten while pigsAcceptPotatoes is false; once
        // it is true, 5 ticks breed once and use 2, leaving 2.
        slots.method_5447(2, ModHost.stack(class_1802.field_8567, 4));
        host.tick(10);
        assertEquals(4, slots.method_5438(2).method_7947());
        ModConfig.get().pigsAcceptPotatoes = true;
        host.tick(5);
        assertEquals(2, slots.method_5438(2).method_7947());

        class_2338 pen = host.place(ModBlocks.PEN_BREEDER, 4, 64, 0);
        // The roost breeder's food on a pen breeder also opens that breeder's menu and leaves all
        // 5 in hand.
        host.use(pen, ModHost.stack(class_1802.field_8317, 5), false);
        assertInstanceOf(PenBreederScreenHandler.class, host.player.field_7512);
        assertEquals(5, host.player.method_6047().method_7947());
    }

    @Test
    void aSavedBreederKeepsItsProgress() {
        class_2338 pen = breeder(ModBlocks.PEN_BREEDER, ModItems.COW_ITEM, 16, 16, class_1802.field_8861, 2, 0);
        // Three ticks give 24 of 40, so the copy needs 1 tick to reach 32 with slot 3 still empty,
        // and a 2nd to reach 40 and breed.
        host.tick(3);
        ModHost other = new ModHost();
        class_2338 copy = other.place(ModBlocks.PEN_BREEDER, 0, 64, 0);
        ((class_2586) other.at(copy)).method_58690(((class_2586) host.at(pen)).method_38244(null), null);
        other.tick(1);
        assertTrue(((class_1263) other.at(copy)).method_5438(3).method_7960());
        other.tick(1);
        assertEquals(1, ((class_1263) other.at(copy)).method_5438(3).method_7947());
    }
}
