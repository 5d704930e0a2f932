/*
 * Validates nickname input and turns stored nicknames with legacy formatting codes into a styled
 * text component. Commands and file loading both rely on validateAndNormalize, and the service
 * gives toComponent values that have passed it.
 */
package com.belvonix;

import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public final class NicknameText {
    public static final int MAX_LENGTH = 48;
    private static final Pattern CTRL = Pattern.compile("[\\x00-\\x1F\\x7F]");

    private NicknameText() {}

    public static String validateAndNormalize(String input) {
        if (input == null) {
            return null;
        }
        String trimmed = input.trim();
        if (trimmed.isEmpty()) {
            return null;
        }
        if (trimmed.length() > MAX_LENGTH) {
            // Overlong input is cut, not rejected. A 60-character nickname keeps its first 48
            // characters, and only those 48 are then checked for control characters.
            trimmed = trimmed.substring(0, MAX_LENGTH);
        }
        if (CTRL.matcher(trimmed).find()) {
            return null;
        }
        return trimmed;
    }

    /**
     * Parses legacy & and \u00a7 formatting codes (&a, &b, etc.) into a Text component.
     */
    public static class_2561 toComponent(String rawWithAmpersandColors) {
        class_5250 root = class_2561.method_43473();
        class_2583 style = class_2583.field_24360;
        StringBuilder plain = new StringBuilder();
        char[] chars = rawWithAmpersandColors.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            // A marker that is the last character has no code to read, so it falls through and is
            // kept as plain text.
            if ((c == '&' || c == '\u00a7') && i + 1 < chars.length) {
                // Pending text is flushed with the style in force before the code. In 'A&xB',
                // where x is a recognised code, 'A' keeps the earlier style and 'B' gets the new
                // one.
                if (!plain.isEmpty()) {
                    root.method_10852(class_2561.method_43470(plain.toString()).method_27696(style));
                    plain.setLength(0);
                }
                char code = Character.toLowerCase(chars[i + 1]);
                i++;
                class_124 cf = fromCode(code);
                // An unrecognised code is dropped together with its marker and leaves the style
                // unchanged.
                if (cf != null) {
                    if (cf == class_124.field_1070) {
                        style = class_2583.field_24360;
                    } else if (cf.method_543()) {
                        // Colour codes are applied to the current style instead of replacing it,
                        // so flags set earlier carry on until the reset code appears.
                        style = style.method_10977(cf);
                    } else {
                        style = applyFormat(style, cf);
                    }
                }
            } else {
                plain.append(c);
            }
        }
        if (!plain.isEmpty()) {
            root.method_10852(class_2561.method_43470(plain.toString()).method_27696(style));
        }
        return root;
    }

    private static class_2583 applyFormat(class_2583 style, class_124 cf) {
        return switch (cf) {
            case field_1067 -> style.method_10982(true);
            case field_1056 -> style.method_10978(true);
            case field_1073 -> style.method_30938(true);
            case field_1055 -> style.method_36140(true);
            case field_1051 -> style.method_36141(true);
            default -> style;
        };
    }

    private static class_124 fromCode(char code) {
        // Scans every formatting constant in turn and returns null when none uses this code
        // character.
        for (class_124 f : class_124.values()) {
            if (f.method_36145() == code) {
                return f;
            }
        }
        return null;
    }
}
