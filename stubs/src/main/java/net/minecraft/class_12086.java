// Stand-in for Minecraft's LevelBasedPermissionSet.
package net.minecraft;

public record class_12086(class_12094 method_75009) {
}
