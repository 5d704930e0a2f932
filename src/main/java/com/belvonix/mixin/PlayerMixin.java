/*
 * Applies the same lookup to class_1657.method_5476, so class_3222 players whose method_5667 value
 * maps to a NicknameService component get that component back.
 */
package com.belvonix.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Returns the nickname component as the display name ({@code method_5476}) of server players that have one.
 */
@Mixin(net.minecraft.class_1657.class)
public abstract class PlayerMixin {

    @Inject(method = "method_5476", at = @At("HEAD"), cancellable = true)
    private void nickname$displayName(CallbackInfoReturnable<net.minecraft.class_2561> cir) {
        if (((Object) this) instanceof net.minecraft.class_3222 sp) {
            net.minecraft.class_2561 nick = com.belvonix.NicknameService.getDisplay(sp.method_5667());
            if (nick != null) {
                // setReturnValue cancels the call and skips the original body; a null lookup lets
                // the original run unchanged.
                cir.setReturnValue(nick);
            }
        }
    }
}
