// Stand-in for Minecraft's PermissionLevel, in level order 0-4.
package net.minecraft;

public enum class_12094 {
    field_63196, field_63197, field_63198, field_63199, field_63200;

    public static class_12094 method_75027(int id) {
        return values()[id];
    }
}
