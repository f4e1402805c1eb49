/*
 * An item type that adds nothing to the base item; settings pass straight through.
 */
package brinonia.item;

import net.minecraft.class_1792;

public class ChronoCombatSightItem extends class_1792 {
    public ChronoCombatSightItem(class_1792.class_1793 settings) {
        super(settings);
    }
}
