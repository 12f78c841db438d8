/*
 * Runs the four producers and the collectors in a ModHost world with 10-tick producer periods at
 * multiplier 1, and checks what lands in output slots and collector stores. loaded places a
 * producer and sneak-uses a stack of its animal on it. slot reads any block entity as a
 * class_1263. The config from ModConfig.get() is shared across tests, so tests set the chances
 * they depend on before placing blocks.
 */
package org.solsavio.roost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.IntConsumer;
import java.util.stream.IntStream;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;

import org.junit.jupiter.api.Test;
import org.solsavio.roost.block.PenBlock;
import org.solsavio.roost.config.RoostConfig;
import org.solsavio.roost.registry.ModBlocks;
import org.solsavio.roost.registry.ModItems;

class ProductionTest {
    final ModHost host = new ModHost();
    /**
     * Field initialisers run per test instance, so every test starts with all four producer
     * periods at 10 and the multiplier at 1.
     */
    final RoostConfig config = ModHost.cycles(10);

    /**
     * likely is the drop expected at chance 100, and otherwise the drop expected at 0. chance
     * writes that percentage into the shared config.
     */
    record Producer(class_2248 block, class_1792 animal, IntConsumer chance, class_1792 likely, class_1792 otherwise) {}

    final List<Producer> producers = List.of(
            new Producer(ModBlocks.ROOST, ModItems.CHICKEN_ITEM, c -> config.chickenEggChancePercent = c, class_1802.field_8803, class_1802.field_8726),
            new Producer(ModBlocks.PEN, ModItems.COW_ITEM, c -> config.cowLeatherChancePercent = c, class_1802.field_8745, class_1802.field_8046),
            new Producer(ModBlocks.STY, ModItems.PIG_ITEM, c -> config.pigPorkchopChancePercent = c, class_1802.field_8389, class_1802.field_8162),
            new Producer(ModBlocks.FOLD, ModItems.SHEEP_ITEM, c -> config.sheepWoolChancePercent = c, class_1802.field_19044, class_1802.field_8748));

    /**
     * Sneaking while using the stack loads the animals into slot 0, as the save test reads back.
     */
    class_2338 loaded(class_2248 block, class_1792 animal, int count, int x) {
        class_2338 pos = host.place(block, x, 64, 0);
        host.use(pos, ModHost.stack(animal, count), true);
        return pos;
    }

    static class_1799 slot(Object inventory, int slot) {
        return ((class_1263) inventory).method_5438(slot);
    }

    @Test
    void eachProducerRollsOneDropPerAnimalEachCycle() {
        // With the feather chance at 0, the roost's chance-0 pass must give field_8726.
        config.chickenFeatherChancePercent = 0;
        int x = 0;
        // Each pass places its block 4 further along x, so no producer ends up beside another.
        for (int chance : new int[] {100, 0}) {
            for (Producer producer : producers) {
                producer.chance().accept(chance);
                class_2338 pos = loaded(producer.block(), producer.animal(), 5, x += 4);
                // Slot 1 is still empty after 9 ticks, and the drop arrives on the 10th.
                host.tick(9);
                assertTrue(slot(host.at(pos), 1).method_7960());
                host.tick(1);
                class_1799 drops = slot(host.at(pos), 1);
                class_1792 expected = chance == 100 ? producer.likely() : producer.otherwise();
                assertTrue(drops.method_31574(expected), drops.toString());
                // There is one drop per animal, so 5 animals give 5 items. The only exception is
                // field_8162, whose expected count is 0.
                assertEquals(expected == class_1802.field_8162 ? 0 : 5, drops.method_7947());
            }
        }
        // The egg chance is still 0 from the last pass, so with feathers at 100 every chicken
        // gives field_8153.
        config.chickenFeatherChancePercent = 100;
        class_2338 roost = loaded(ModBlocks.ROOST, ModItems.CHICKEN_ITEM, 3, x + 4);
        host.tick(10);
        assertTrue(slot(host.at(roost), 1).method_31574(class_1802.field_8153));
    }

    @Test
    void fullOutputsLoseTheDropAndAnEmptiedProducerStartsOver() {
        config.cowLeatherChancePercent = 100;
        class_2338 pen = loaded(ModBlocks.PEN, ModItems.COW_ITEM, 1, 0);
        class_1263 slots = host.at(pen);
        // With slots 1 to 4 at 64, the cycle's drop has nowhere to go and is lost instead of
        // raising any slot.
        for (int i = 1; i <= 4; i++) slots.method_5447(i, ModHost.stack(class_1802.field_8745, 64));
        host.tick(10);
        for (int i = 1; i <= 4; i++) assertEquals(64, slots.method_5438(i).method_7947());

        slots.method_5447(1, class_1799.field_8037);
        host.tick(5);
        // Taking the only cow out after 5 ticks empties the pen and turns HAS_COW false.
        class_1799 cows = slots.method_5434(0, 1);
        assertFalse(host.world.method_8320(pen).method_11654(PenBlock.HAS_COW));
        host.tick(1);
        // Putting the cow back a tick later gives no drop after 9 ticks and one on the 10th, so
        // the 5 earlier ticks are not kept.
        slots.method_5447(0, cows);
        host.tick(9);
        assertTrue(slots.method_5438(1).method_7960());
        host.tick(1);
        assertEquals(1, slots.method_5438(1).method_7947());
    }

    @Test
    void adjacentCollectorsOfTheKindTakeDropsFirst() {
        config.chickenEggChancePercent = 100;
        class_2338 roost = loaded(ModBlocks.ROOST, ModItems.CHICKEN_ITEM, 4, 0);
        // The roost collector beside the roost takes all 4 drops, while the pen collector on its
        // other side stays empty.
        class_2338 beside = host.place(ModBlocks.ROOST_COLLECTOR, 1, 64, 0);
        class_2338 otherKind = host.place(ModBlocks.PEN_COLLECTOR, -1, 64, 0);
        host.tick(10);
        assertTrue(slot(host.at(roost), 1).method_7960());
        assertEquals(4, slot(host.at(beside), 0).method_7947());
        assertTrue(((class_1263) host.at(otherKind)).method_5442());

        config.sheepWoolChancePercent = 100;
        config.cowLeatherChancePercent = 100;
        class_2338 fold = loaded(ModBlocks.FOLD, ModItems.SHEEP_ITEM, 2, 10);
        // The fold collector sits one lower and offset on both x and z, and the universal
        // collector sits right under the pen. Drops still reach both.
        class_2338 foldCollector = host.place(ModBlocks.FOLD_COLLECTOR, 11, 63, 1);
        class_2338 pen = loaded(ModBlocks.PEN, ModItems.COW_ITEM, 3, 20);
        class_2338 universal = host.place(ModBlocks.UNIVERSAL_COLLECTOR, 20, 63, 0);
        host.tick(10);
        assertTrue(slot(host.at(fold), 1).method_7960());
        assertEquals(2, slot(host.at(foldCollector), 0).method_7947());
        assertTrue(slot(host.at(pen), 1).method_7960());
        assertTrue(slot(host.at(universal), 0).method_31574(class_1802.field_8745));
    }

    @Test
    void collectorsDrainOutputsBesideAndAboveButNotBelowAndKeepWhatDoesNotFit() {
        class_2338 collector = host.place(ModBlocks.STY_COLLECTOR, 0, 64, 0);
        class_2338 above = host.place(ModBlocks.STY, 1, 65, 0);
        class_2338 below = host.place(ModBlocks.STY, 0, 63, 0);
        ((class_1263) host.at(above)).method_5447(2, ModHost.stack(class_1802.field_8389, 30));
        ((class_1263) host.at(below)).method_5447(2, ModHost.stack(class_1802.field_8389, 30));
        class_1263 store = host.at(collector);
        for (int i = 0; i < 26; i++) store.method_5447(i, ModHost.stack(class_1802.field_8153, 64));
        // Twenty-six full slots plus 54 in slot 26 leave room for exactly 10 more of field_8389.
        store.method_5447(26, ModHost.stack(class_1802.field_8389, 54));

        host.tick(1);
        assertEquals(64, store.method_5438(26).method_7947());
        assertEquals(20, slot(host.at(above), 2).method_7947());
        // After one tick, 10 of the sty above move across, giving 30 - 10 = 20 left. The 20 that
        // do not fit stay put, and the sty below keeps all 30.
        assertEquals(30, slot(host.at(below), 2).method_7947());
    }

    @Test
    void theUniversalCollectorDrainsAllFourProducers() {
        class_2338 universal = host.place(ModBlocks.UNIVERSAL_COLLECTOR, 0, 64, 0);
        class_2248[] blocks = {ModBlocks.ROOST, ModBlocks.PEN, ModBlocks.STY, ModBlocks.FOLD};
        class_1792[] drops = {class_1802.field_8803, class_1802.field_8745, class_1802.field_8389, class_1802.field_19044};
        for (int i = 0; i < 4; i++) {
            // Three producers sit in the z = 1 row at x -1, 0 and 1, and the fold sits straight
            // above the collector.
            class_2338 pos = i < 3 ? host.place(blocks[i], i - 1, 64, 1) : host.place(blocks[i], 0, 65, 0);
            ((class_1263) host.at(pos)).method_5447(4, ModHost.stack(drops[i], 3));
        }
        host.tick(1);
        class_1263 store = host.at(universal);
        for (class_1792 drop : drops) {
            // Each drop only has to appear somewhere in store slots 0 to 3.
            assertTrue(IntStream.range(0, 4).anyMatch(i -> store.method_5438(i).method_31574(drop)), drop.toString());
        }
    }

    @Test
    void aSavedProducerOrCollectorLoadsItsItemsAndTickCounter() {
        config.chickenEggChancePercent = 100;
        class_2338 roost = loaded(ModBlocks.ROOST, ModItems.CHICKEN_ITEM, 2, 0);
        // After 14 ticks, two chickens at chance 100 have made 2 drops, and the counter is 4 ticks
        // into the next cycle.
        host.tick(14);
        class_2487 saved = ((class_2586) host.at(roost)).method_38244(host.world.method_30349());

        ModHost other = new ModHost();
        class_2338 copy = other.place(ModBlocks.ROOST, 0, 64, 0);
        ((class_2586) other.at(copy)).method_58690(saved, other.world.method_30349());
        assertEquals(2, slot(other.at(copy), 0).method_7947());
        assertEquals(2, slot(other.at(copy), 1).method_7947());
        // The restored counter needs 6 more ticks: 5 ticks give nothing and the 6th adds 2, for 4.
        other.tick(5);
        assertEquals(2, slot(other.at(copy), 1).method_7947());
        other.tick(1);
        assertEquals(4, slot(other.at(copy), 1).method_7947());

        class_2338 collector = host.place(ModBlocks.FOLD_COLLECTOR, 5, 64, 0);
        ((class_1263) host.at(collector)).method_5447(20, ModHost.stack(class_1802.field_8748, 7));
        class_2338 collectorCopy = other.place(ModBlocks.FOLD_COLLECTOR, 5, 64, 0);
        ((class_2586) other.at(collectorCopy)).method_58690(
                ((class_2586) host.at(collector)).method_38244(null), null);
        assertEquals(7, slot(other.at(collectorCopy), 20).method_7947());
    }
}
