/*
 * Captures a class_1452 hit with this item as a roost:pig_item stack, and does nothing if
 * method_8608 is true or the target is another kind of entity. The pig's state travels in
 * field_49628 data: IsBaby always, and CustomPigName only for a named pig with method_16914 true.
 * PigItem reads these same keys to restore the pig.
 */
package org.solsavio.roost.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1452;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public class PigCatcherItem extends class_1792 {
    public PigCatcherItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 target, class_1268 hand) {
        if (target.method_37908().method_8608()) {
            return class_1269.field_5811;
        }

        if (target instanceof class_1452 pig) {
            class_1792 pigItem = class_7923.field_41178.method_10223(class_2960.method_60655("roost", "pig_item"));
            class_1799 pigStack = new class_1799(pigItem);

            class_2487 nbt = new class_2487();
            nbt.method_10556("IsBaby", pig.method_6109());
            if (pig.method_16914() && pig.method_5797() != null) {
                nbt.method_10582("CustomPigName", class_2561.class_2562.method_10867(pig.method_5797(), target.method_37908().method_30349()));
                pigStack.method_57379(class_9334.field_49631, pig.method_5797());
            }
            // The data component is set even when it holds only IsBaby, so PigItem always finds it
            // on stacks made here.
            pigStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));

            // Particles are sent only in a class_3218 world: 10 of them, 0.5 above the target's y,
            // with 0.3 spread on each axis and speed 0.05.
            if (target.method_37908() instanceof class_3218 serverWorld) {
                serverWorld.method_14199(
                    class_2398.field_11203,
                    target.method_23317(), target.method_23318() + 0.5, target.method_23321(),
                    10, 0.3, 0.3, 0.3, 0.05
                );
            }

            // Removal, the method_7970 call on the held item, and the drop all use the position
            // read from target.
            pig.method_31472();
            stack.method_7970(1, user, class_1309.method_56079(hand));
            class_1542 itemEntity = new class_1542(target.method_37908(), target.method_23317(), target.method_23318(), target.method_23321(), pigStack);
            target.method_37908().method_8649(itemEntity);

            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }
}
