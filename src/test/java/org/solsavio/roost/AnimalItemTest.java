/*
 * Tests animal items in a ModHost world. Using one on a block releases the stored animal there,
 * keeping its stored data. A sneaking use on a producer or breeder block loads the items into that
 * block's inventory instead. KINDS pairs each animal item with its producer and breeder and with
 * the block-state flag each one shows once loaded, so the loading test loops over every animal.
 * JUnit builds a new test instance for each test, so the host field gives each test its own world.
 */
package org.solsavio.roost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1269;
import net.minecraft.class_1308;
import net.minecraft.class_1428;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2746;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;
import org.solsavio.roost.block.FoldBlock;
import org.solsavio.roost.block.FoldBreederBlock;
import org.solsavio.roost.block.PenBlock;
import org.solsavio.roost.block.PenBreederBlock;
import org.solsavio.roost.block.RoostBlock;
import org.solsavio.roost.block.RoostBreederBlock;
import org.solsavio.roost.block.StyBlock;
import org.solsavio.roost.block.StyBreederBlock;
import org.solsavio.roost.registry.ModBlocks;
import org.solsavio.roost.registry.ModItems;

class AnimalItemTest {
    final ModHost host = new ModHost();

    /**
     * hasAnimal is the producer's flag and hasAnimals the breeder's; for pig and sheep the breeder
     * flags are the HAS_PIG and HAS_SHEEP fields listed below.
     */
    record Kind(class_1792 item, class_2248 producer, class_2746 hasAnimal, class_2248 breeder, class_2746 hasAnimals) {}

    static final List<Kind> KINDS = List.of(
            new Kind(ModItems.CHICKEN_ITEM, ModBlocks.ROOST, RoostBlock.HAS_CHICKEN, ModBlocks.ROOST_BREEDER, RoostBreederBlock.HAS_CHICKENS),
            new Kind(ModItems.COW_ITEM, ModBlocks.PEN, PenBlock.HAS_COW, ModBlocks.PEN_BREEDER, PenBreederBlock.HAS_COWS),
            new Kind(ModItems.PIG_ITEM, ModBlocks.STY, StyBlock.HAS_PIG, ModBlocks.STY_BREEDER, StyBreederBlock.HAS_PIG),
            new Kind(ModItems.SHEEP_ITEM, ModBlocks.FOLD, FoldBlock.HAS_SHEEP, ModBlocks.FOLD_BREEDER, FoldBreederBlock.HAS_SHEEP));

    @Test
    void aChickenItemReleasesItsChickenBesideTheClickedFaceAndCreativeKeepsTheItem() {
        // The stack carries IsBaby and the name under CustomChickenName in its field_49628
        // component, and the asserts below check that both reach the released chicken.
        class_2561 name = class_2561.method_43470("Dolly");
        class_2487 nbt = new class_2487();
        nbt.method_10556("IsBaby", true);
        nbt.method_10582("CustomChickenName", class_2561.class_2562.method_10867(name, null));
        class_1799 stack = ModHost.stack(ModItems.CHICKEN_ITEM, 2);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

        // The expected x of 4.5 = 4 + 0.5 and y of 64 = 63 + 1 put the chicken one block above the
        // used position, centred on x.
        assertEquals(class_1269.field_5812, host.use(new class_2338(4, 63, 0), stack, false));
        class_1428 chicken = (class_1428) host.world.method_27909().iterator().next();
        // Called before the cow is released, because the cow step reads the first entry of
        // method_27909 again and casts it to class_1308.
        chicken.method_31472();
        assertEquals(4.5, chicken.method_23317());
        assertEquals(64, chicken.method_23318());
        assertTrue(chicken.method_6109());
        assertEquals(name, chicken.method_5797());
        // A survival use spends one item, so 2 becomes 1.
        assertEquals(1, stack.method_7947());

        // In creative mode the count stays at 1, and a cow stack with no stored data gives a mob
        // for which method_6109 and method_16914 are both false.
        host.player.setCreative(true);
        class_1799 kept = ModHost.stack(ModItems.COW_ITEM, 1);
        host.use(new class_2338(0, 63, 9), kept, false);
        class_1308 cow = (class_1308) host.world.method_27909().iterator().next();
        assertFalse(cow.method_6109());
        assertFalse(cow.method_16914());
        assertEquals(1, kept.method_7947());
    }

    @Test
    void sneakingLoadsUpTo16IntoProducersAndBreeders() {
        // x grows by 4 before each placement, so the kinds sit at x 4, 8, 12 and 16, and each
        // breeder sits 4 away in z from its producer.
        int x = 0;
        for (Kind kind : KINDS) {
            class_2338 producer = host.place(kind.producer(), x += 4, 64, 0);
            class_1799 hand = ModHost.stack(kind.item(), 20);
            // One sneaking use moves at most 16: slot 0 holds 16 and the hand keeps 20 − 16 = 4.
            assertEquals(class_1269.field_5812, host.use(producer, hand, true));
            assertEquals(16, ((class_1263) host.at(producer)).method_5438(0).method_7947(), kind.item().toString());
            assertEquals(4, hand.method_7947());
            assertTrue(host.world.method_8320(producer).method_11654(kind.hasAnimal()));

            class_2338 breeder = host.place(kind.breeder(), x, 64, 4);
            // The breeder's flag is off while it is empty and only turns on after loading.
            assertFalse(host.world.method_8320(breeder).method_11654(kind.hasAnimals()));
            class_1799 parents = ModHost.stack(kind.item(), 20);
            // The first use fills slot 0 with 16, leaving 4 in hand, and the second moves those 4
            // into slot 1, leaving the hand empty.
            host.use(breeder, parents, true);
            host.use(breeder, parents, true);
            class_1263 slots = host.at(breeder);
            assertEquals(16, slots.method_5438(0).method_7947());
            assertEquals(4, slots.method_5438(1).method_7947());
            assertTrue(parents.method_7960());
            assertTrue(host.world.method_8320(breeder).method_11654(kind.hasAnimals()));
        }
    }

    @Test
    void aPartlyFilledSlotIsToppedUpTo16AndOtherBlocksPass() {
        // The first use puts 10 in slot 0, and the second tops it up by 6 to 16, so the hand of 20
        // drops to 14.
        class_2338 roost = host.place(ModBlocks.ROOST, 0, 64, 0);
        host.use(roost, ModHost.stack(ModItems.CHICKEN_ITEM, 10), true);
        class_1799 hand = ModHost.stack(ModItems.CHICKEN_ITEM, 20);
        host.use(roost, hand, true);
        assertEquals(16, ((class_1263) host.at(roost)).method_5438(0).method_7947());
        assertEquals(14, hand.method_7947());

        class_2338 pen = host.place(ModBlocks.PEN, 4, 64, 0);
        // A chicken item on a pen returns field_5811 rather than field_5812, moves nothing and
        // leaves the pen's inventory empty.
        assertEquals(class_1269.field_5811, host.use(pen, hand, true));
        assertEquals(14, hand.method_7947());
        assertTrue(((class_1263) host.at(pen)).method_5442());
    }
}
