/*
 * Runs each animal catcher through a full round trip in a ModHost server world. A named, flagged
 * mob is caught, and its single item drop must carry the mob's name and saved data. Using that
 * item on a block must bring back a mob of the same class while emptying the stack. A second test
 * checks that a mismatched catcher, or a catch in a client world, changes nothing.
 */
package org.solsavio.roost;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1430;
import net.minecraft.class_1452;
import net.minecraft.class_1472;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_638;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;
import org.solsavio.roost.registry.ModItems;

class CatcherTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own world and player.
     * ModHost.start(null) only acts on the first start in the JVM.
     */
    final ModHost host = new ModHost();

    /**
     * Pairs a catcher with the item it must produce, the key that item's saved compound must hold,
     * and a factory that builds the matching mob in a given world without adding it.
     */
    record Animal(class_1792 catcher, class_1792 item, String nameKey, Function<class_1937, class_1308> spawn) {}

    /**
     * Order matters: the second test reads index 0 as the cow entry and index 1 as the pig entry.
     */
    static final List<Animal> ANIMALS = List.of(
            new Animal(ModItems.COW_CATCHER, ModItems.COW_ITEM, "CustomCowName", w -> new class_1430(class_1299.field_6085, w)),
            new Animal(ModItems.PIG_CATCHER, ModItems.PIG_ITEM, "CustomPigName", w -> new class_1452(class_1299.field_6093, w)),
            new Animal(ModItems.SHEEP_CATCHER, ModItems.SHEEP_ITEM, "CustomSheepName", w -> new class_1472(class_1299.field_6115, w)));

    /**
     * Copies the world's method_27909 iteration into a new list on every call, so each call sees
     * entities added or removed since the last one.
     */
    List<class_1297> entities() {
        List<class_1297> all = new ArrayList<>();
        host.world.method_27909().forEach(all::add);
        return all;
    }

    /**
     * Replaces whatever is in the main hand with one fresh catcher, then passes the entity
     * interaction for that hand to the player and returns its result.
     */
    class_1269 catchWith(class_1657 player, class_1792 catcher, class_1308 animal) {
        player.method_6122(class_1268.field_5808, new class_1799(catcher));
        return player.method_7287(animal, class_1268.field_5808);
    }

    @Test
    void eachCatcherTurnsItsAnimalIntoAnItemThatReleasesItAgain() {
        class_2561 name = class_2561.method_43470("Bessie");
        // All three entries share one world. The count of 1 after each catch and the get(0) after
        // release rely on method_31472 having taken the earlier drop and released mob out of the
        // entity list.
        for (Animal animal : ANIMALS) {
            class_1308 mob = animal.spawn().apply(host.world);
            // The first coordinate, 3.5, is the value the drop's method_23317 must match, tying
            // the drop to the mob's spot.
            mob.method_5808(3.5, 64, -2.5, 0, 0);
            // The method_7217 flag and the name are what both the caught stack and the released
            // mob must keep.
            mob.method_7217(true);
            mob.method_5665(name);
            host.world.method_8649(mob);

            // A successful catch returns field_5812, takes the mob out of play, leaves the held
            // catcher's method_7919 at 1, and replaces the mob with exactly one entity.
            assertEquals(class_1269.field_5812, catchWith(host.player, animal.catcher(), mob));
            assertTrue(mob.method_31481());
            assertEquals(1, host.player.method_6047().method_7919());
            assertEquals(1, entities().size());
            class_1542 drop = (class_1542) entities().get(0);
            assertEquals(3.5, drop.method_23317());
            // Removing the drop before its stack is used leaves the released mob as the only
            // entity.
            drop.method_31472();
            class_1799 caught = drop.method_6983();
            assertTrue(caught.method_31574(animal.item()));
            assertEquals(name, caught.method_57824(class_9334.field_49631));
            // The field_49628 component holds the mob's saved compound, with the flag under IsBaby
            // and the animal's own name key.
            class_2487 nbt = caught.method_57824(class_9334.field_49628).method_57461();
            assertTrue(nbt.method_10577("IsBaby"));
            assertTrue(nbt.method_10545(animal.nameKey()));

            // Using the stack without sneaking on the block at 0,63,0 releases the mob, and
            // method_7960 on it afterwards shows the release consumed it.
            host.use(new class_2338(0, 63, 0), caught, false);
            class_1308 released = (class_1308) entities().get(0);
            released.method_31472();
            assertEquals(mob.getClass(), released.getClass());
            assertTrue(released.method_6109());
            assertEquals(name, released.method_5797());
            assertTrue(caught.method_7960());
        }
    }

    @Test
    void theWrongAnimalOrTheClientSideChangesNothing() {
        class_1308 pig = ANIMALS.get(1).spawn().apply(host.world);
        host.world.method_8649(pig);
        // A cow catcher on a pig returns field_5811, leaves the pig in place, leaves method_7919
        // at 0 and adds no drop.
        assertEquals(class_1269.field_5811, catchWith(host.player, ModItems.COW_CATCHER, pig));
        assertFalse(pig.method_31481());
        assertEquals(0, host.player.method_6047().method_7919());
        assertEquals(List.of(pig), entities());

        // The cow and a new player are both built in a class_638 world, and the catch is refused
        // even with the right catcher.
        class_638 client = new class_638();
        class_1308 cow = ANIMALS.get(0).spawn().apply(client);
        assertEquals(class_1269.field_5811, catchWith(new class_1657(client), ModItems.COW_CATCHER, cow));
        assertFalse(cow.method_31481());
    }
}
