// Stand-in for Minecraft's Style.
package net.minecraft;

/**
 * Unlike Minecraft's Style, flags here cannot be left unset to inherit from the parent, and click,
 * hover and font data are absent.
 */
public record class_2583(class_124 color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
    public static final class_2583 field_24360 = new class_2583(null, false, false, false, false, false);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_10982(boolean bold) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_10978(boolean italic) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_30938(boolean underlined) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_36140(boolean strikethrough) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    public class_2583 method_36141(boolean obfuscated) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }
}
