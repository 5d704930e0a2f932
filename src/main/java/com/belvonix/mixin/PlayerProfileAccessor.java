/*
 * Mixin accessor that adds a setter for class_1657.field_7507; @Mutable lets the generated setter
 * write the field even if it is declared final.
 */
package com.belvonix.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Allows replacing the player's GameProfile ({@code field_7507}).
 */
@Mixin(net.minecraft.class_1657.class)
public interface PlayerProfileAccessor {
    @Mutable
    @Accessor("field_7507")
    void nickname$setGameProfile(com.mojang.authlib.GameProfile profile);
}
