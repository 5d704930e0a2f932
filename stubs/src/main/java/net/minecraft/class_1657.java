// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1297 {
    private final GameProfile field_7507;

    public class_1657(GameProfile profile) {
        super(profile.id());
        this.field_7507 = profile;
    }

    public GameProfile method_7334() {
        return field_7507;
    }

    @Override
    public String method_5820() {
        return field_7507.name();
    }

    /**
     * Minecraft's version adds team decoration and a tell click event.
     */
    @Override
    public class_2561 method_5476() {
        return method_5477();
    }
}
