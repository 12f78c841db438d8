/*
 * Opens each mod block's menu in a ModHost world and checks which items its slots accept, where
 * shift-click transfers send stacks, and what the client screens draw. menu places a block and
 * opens it, so the menu under test is always the player's field_7512. accepts asks a slot's
 * method_7680 about a one-item stack. Blocks go at different x values so each menu has its own
 * block entity in the shared world.
 */
package org.solsavio.roost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;
import org.solsavio.roost.config.ModConfig;
import org.solsavio.roost.registry.ModBlocks;
import org.solsavio.roost.registry.ModItems;

class MenuTest {
    final ModHost host = new ModHost();

    class_1703 menu(class_2248 block, int x) {
        // host.screen is called for its side effect of opening the menu; the screen it returns is
        // discarded.
        host.screen(host.place(block, x, 64, 0));
        return host.player.field_7512;
    }

    static boolean accepts(class_1703 menu, int slot, class_1792 item) {
        return menu.field_7761.get(slot).method_7680(ModHost.stack(item, 1));
    }

    @Test
    void inputSlotsTakeOnlyTheirItemsAndOutputsTakeNothing() {
        // The arrays are index-aligned. animals[(i + 1) % 4] is always another producer's animal,
        // wrapping from FOLD back to the chicken.
        class_2248[] producers = {ModBlocks.ROOST, ModBlocks.PEN, ModBlocks.STY, ModBlocks.FOLD};
        class_1792[] animals = {ModItems.CHICKEN_ITEM, ModItems.COW_ITEM, ModItems.PIG_ITEM, ModItems.SHEEP_ITEM};
        for (int i = 0; i < 4; i++) {
            class_1703 menu = menu(producers[i], i * 4);
            assertTrue(accepts(menu, 0, animals[i]));
            assertFalse(accepts(menu, 0, animals[(i + 1) % 4]));
            // Each producer's slot 0 reports 16 from method_7675, the same cap the quick-move
            // check reaches.
            assertEquals(16, menu.field_7761.get(0).method_7675());
            // Slots 1 to 4 refuse even the producer's own animal.
            for (int slot = 1; slot <= 4; slot++) assertFalse(accepts(menu, slot, animals[i]));
        }

        class_1703 roostBreeder = menu(ModBlocks.ROOST_BREEDER, 20);
        for (class_1792 seed : List.of(class_1802.field_8317, class_1802.field_46250, class_1802.field_46249, class_1802.field_8309)) {
            assertTrue(accepts(roostBreeder, 2, seed));
        }
        // The roost breeder's slot 2 takes four items but refuses field_8861, which the pen and
        // fold breeders accept.
        assertFalse(accepts(roostBreeder, 2, class_1802.field_8861));
        assertTrue(accepts(menu(ModBlocks.PEN_BREEDER, 24), 2, class_1802.field_8861));
        assertTrue(accepts(menu(ModBlocks.FOLD_BREEDER, 28), 2, class_1802.field_8861));
        class_1703 styBreeder = menu(ModBlocks.STY_BREEDER, 32);
        assertTrue(accepts(styBreeder, 2, class_1802.field_8179) && accepts(styBreeder, 2, class_1802.field_8567));
        assertFalse(accepts(styBreeder, 2, class_1802.field_8861));
        // The sty breeder's slot 0 refuses the cow item, and its slot 3 refuses even the pig item.
        assertFalse(accepts(styBreeder, 0, ModItems.COW_ITEM));
        assertFalse(accepts(styBreeder, 3, ModItems.PIG_ITEM));
        assertFalse(accepts(menu(ModBlocks.UNIVERSAL_COLLECTOR, 36), 0, class_1802.field_8803));
    }

    @Test
    void quickMoveSendsOutputsToThePlayerAndOnlyInputsIntoTheBlock() {
        class_1661 inventory = host.player.field_7514;
        class_1703 roost = menu(ModBlocks.ROOST, 0);
        // Five of field_8803 are placed straight into the roost's output slot 1.
        roost.field_7761.get(1).method_53512(ModHost.stack(class_1802.field_8803, 5));
        inventory.method_5447(9, ModHost.stack(ModItems.CHICKEN_ITEM, 20));
        inventory.method_5447(10, ModHost.stack(class_1802.field_8153, 3));

        // Quick-moving output slot 1 returns all 5, empties the slot and puts them at player
        // inventory index 8.
        assertEquals(5, roost.method_7601(host.player, 1).method_7947());
        assertTrue(roost.field_7761.get(1).method_7677().method_7960());
        assertTrue(inventory.method_5438(8).method_31574(class_1802.field_8803));
        // Menu slot 5 is the one over inventory index 9. Of its 20 animals, 16 fill slot 0 and 4
        // stay behind.
        roost.method_7601(host.player, 5);
        assertEquals(16, roost.field_7761.get(0).method_7677().method_7947());
        assertEquals(4, inventory.method_5438(9).method_7947());
        // field_8153 is not accepted by any roost slot, so the move returns empty and all 3 stay
        // at inventory index 10.
        assertTrue(roost.method_7601(host.player, 6).method_7960());
        assertEquals(3, inventory.method_5438(10).method_7947());

        class_1703 breeder = menu(ModBlocks.PEN_BREEDER, 4);
        inventory.method_5447(11, ModHost.stack(class_1802.field_8861, 30));
        // In the breeder menu, slot 8 is over inventory index 11. All 30 go into slot 2, so slot 2
        // holds more than the 16 a producer's slot 0 does.
        breeder.method_7601(host.player, 8);
        assertEquals(30, breeder.field_7761.get(2).method_7677().method_7947());

        class_1703 collector = menu(ModBlocks.ROOST_COLLECTOR, 8);
        collector.field_7761.get(4).method_53512(ModHost.stack(class_1802.field_8726, 7));
        assertEquals(7, collector.method_7601(host.player, 4).method_7947());
        assertTrue(collector.field_7761.get(4).method_7677().method_7960());
        // Index 27 + 1 is the second slot after the collector's 27. It is the inventory slot still
        // holding the 3 of field_8153.
        class_1735 playerSlot = collector.field_7761.get(27 + 1);
        assertTrue(collector.method_7601(host.player, 28).method_7960());
        assertEquals(3, playerSlot.method_7677().method_7947());
        // Besides refusing the player's stack, the collector ends with all 27 of its own slots
        // empty after giving its 7 away.
        assertTrue(collector.field_7761.stream().limit(27).allMatch(slot -> slot.method_7677().method_7960()));
    }

    @Test
    void screensDrawTheArrowAtTheWidthOfTheMenusProgress() {
        ModHost.cycles(10);
        class_2338 roost = host.place(ModBlocks.ROOST, 0, 64, 0);
        // With no animal loaded, no region is drawn from 175,240 at all.
        assertFalse(ModHost.draw(host.screen(roost)).stream().anyMatch(draw -> draw.contains("from 175,240")));
        host.use(roost, ModHost.stack(ModItems.CHICKEN_ITEM, 1), true);
        // Halfway through the 10-tick cycle set by cycles(10), the region is 13 wide.
        host.tick(5);
        List<String> draws = ModHost.draw(host.screen(roost));
        assertTrue(draws.contains("texture roost:textures/gui/roost_gui.png at 48,53 from 175,240 size 13x16"), draws.toString());
        assertTrue(draws.contains("text block.roost.roost at 8,40"));
        assertTrue(draws.contains("text container.inventory at 8,73"));

        ModConfig.get().breederTickTime = 40;
        class_2338 breeder = host.place(ModBlocks.FOLD_BREEDER, 4, 64, 0);
        host.use(breeder, ModHost.stack(ModItems.SHEEP_ITEM, 32), true);
        // The second use passes in whatever the first use left in the main hand.
        host.use(breeder, host.player.method_6047(), true);
        host.use(breeder, ModHost.stack(class_1802.field_8861, 2), false);
        host.tick(2);
        draws = ModHost.draw(host.screen(breeder));
        assertTrue(draws.contains("texture roost:textures/gui/fold_breeder_gui.png at 84,53 from 175,240 size 10x16"), draws.toString());

        draws = ModHost.draw(host.screen(host.place(ModBlocks.STY_COLLECTOR, 8, 64, 0)));
        // Collector screens draw the full 176x166 background and put their title at 8,6, where the
        // roost's sits at 8,40.
        assertTrue(draws.contains("texture roost:textures/gui/sty_collector_gui.png at 0,0 from 0,0 size 176x166"), draws.toString());
        assertTrue(draws.contains("text block.roost.sty_collector at 8,6"));
        assertTrue(draws.contains("text container.inventory at 8,73"));
    }
}
