/*
 * Replaces the result of class_3222.method_14206 with this player's NicknameService display
 * component when the lookup is non-null; otherwise the original method runs.
 */
package com.belvonix.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_3222.class)
public abstract class ServerPlayerMixin {

    /**
     * Returns the nickname as the tab list name
     * ({@link net.minecraft.class_3222#method_14206()}) when one is set.
     */
    @Inject(method = "method_14206", at = @At("HEAD"), cancellable = true)
    private void nickname$tabListName(CallbackInfoReturnable<net.minecraft.class_2561> cir) {
        // No instanceof check is needed here: the mixin targets class_3222 directly, so this is
        // always that type.
        net.minecraft.class_3222 self = (net.minecraft.class_3222) (Object) this;
        net.minecraft.class_2561 nick = com.belvonix.NicknameService.getDisplay(self.method_5667());
        if (nick != null) cir.setReturnValue(nick);
    }

}
