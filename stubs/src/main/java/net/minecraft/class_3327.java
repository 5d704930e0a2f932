// Stand-in for Minecraft's OperatorEntry.
package net.minecraft;

public record class_3327(class_12086 method_75039) {
}
