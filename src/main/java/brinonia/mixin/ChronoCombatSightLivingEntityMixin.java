package brinonia.mixin;

import brinonia.ChronoCombatSight;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class ChronoCombatSightLivingEntityMixin {
       private float chronoCombatSight$healthBeforeHit;

       /**
        * Runs at HEAD, before any damage is applied, so the health read here is still the value
        * before this hit.
        */
       @Inject(method = "method_5643", at = @At("HEAD"))
       private void chronoCombatSight$readHealthBeforeHit(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
              chronoCombatSight$healthBeforeHit = ((class_1309) (Object) this).method_6032();
       }

       // Runs at RETURN, after armor and invulnerability have cut the damage.
       @Inject(method = "method_5643", at = @At("RETURN"))
       private void chronoCombatSight$chargeOnCleanKill(
              class_1282 source,
              float amount,
              CallbackInfoReturnable<Boolean> cir
       ) {
              class_1309 target = (class_1309) (Object) this;
              if (target.method_37908().field_9236) return;
              if (!(target instanceof class_1588)) return;
              if (!(source.method_5529() instanceof class_3222 attacker)) return;
              if (!ChronoCombatSight.isAbilityActive(attacker)) return;

              // Only a single hit that takes the target from full health to dead counts.
              // The 0.01 margin lets float rounding in stored health still count as full health.
              if (chronoCombatSight$healthBeforeHit < target.method_6063() - 0.01F) return;
              if (!target.method_29504()) return;

              // Charges once for each qualifying damage call.
              ChronoCombatSight.chargeForCleanKill(attacker);
       }
}
