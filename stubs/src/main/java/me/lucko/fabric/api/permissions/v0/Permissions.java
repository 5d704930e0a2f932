// Stand-in for fabric-permissions-api: with no permissions provider installed, each check answers its default.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.class_2168;

public final class Permissions {
    private Permissions() {}

    public static boolean check(class_2168 source, String permission, boolean defaultValue) {
        return defaultValue;
    }
}
