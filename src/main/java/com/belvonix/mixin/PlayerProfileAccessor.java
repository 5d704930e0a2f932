package com.belvonix.mixin;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Allows replacing the player's GameProfile ({@code field_7507}).
 */
@Mixin(net.minecraft.class_1657.class)
public interface PlayerProfileAccessor {
    @org.spongepowered.asm.mixin.Mutable
    @org.spongepowered.asm.mixin.gen.Accessor("field_7507")
    void nickname$setGameProfile(com.mojang.authlib.GameProfile profile);
}
