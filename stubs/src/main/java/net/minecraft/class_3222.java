// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
    private final class_3218 world;

    public class_3222(class_3218 world, GameProfile profile) {
        super(profile);
        this.world = world;
    }

    public class_3218 method_51469() {
        return world;
    }

    public class_2561 method_14206() {
        return null;
    }
}
