/*
 * Swaps the player's game profile for one carrying a name derived from the nickname, and restores
 * the remembered original name when the nickname is cleared. The original is kept in memory from
 * the first time a nickname is applied and is forgotten on restore. The boolean result tells the
 * caller whether the profile actually changed.
 */
package com.belvonix;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.belvonix.mixin.PlayerProfileAccessor;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3222;

/**
 * Stores the original profile name and sets a profile-safe version of the nickname until cleared.
 */
public final class ProfileNameSync {
    private static final Map<UUID, String> ORIGINAL_NAMES = new ConcurrentHashMap<>();

    private ProfileNameSync() {}

    /**
     * Returns true if the profile name was replaced.
     */
    public static boolean applyNicknameName(class_3222 player, String rawNickOrNull) {
        GameProfile current = player.method_7334();
        if (rawNickOrNull == null) {
            String original = ORIGINAL_NAMES.remove(player.method_5667());
            if (original != null && !original.equals(current.name())) {
                replaceProfileName(player, original);
                return true;
            }
            return false;
        }
        // putIfAbsent keeps the name from before the first nickname, so moving from one nickname
        // to another still restores the real name later.
        ORIGINAL_NAMES.putIfAbsent(player.method_5667(), current.name());
        String nickName = sanitizeForProfileName(rawNickOrNull);
        if (nickName.equals(current.name())) {
            return false;
        }
        replaceProfileName(player, nickName);
        return true;
    }

    private static String sanitizeForProfileName(String raw) {
        StringBuilder out = new StringBuilder(16);
        char[] chars = raw.toCharArray();
        // Stops at 16 characters. Markers and the character after them are skipped, and anything
        // outside letters, digits and underscore is dropped, so '&cBob Smith!' becomes 'BobSmith'.
        for (int i = 0; i < chars.length && out.length() < 16; i++) {
            char c = chars[i];
            if ((c == '&' || c == '\u00a7') && i + 1 < chars.length) {
                i++;
                continue;
            }
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_') {
                out.append(c);
            }
        }
        if (out.isEmpty()) {
            // A nickname with no usable character, such as one made only of symbols, yields this
            // fixed name.
            return "Nick";
        }
        return out.toString();
    }

    private static void replaceProfileName(class_3222 player, String profileName) {
        GameProfile current = player.method_7334();
        GameProfile replacement = new GameProfile(current.id(), profileName);
        // Copying the properties keeps everything the old profile carried apart from its name.
        for (Property p : current.properties().values()) {
            replacement.properties().put(p.name(), p);
        }
        ((PlayerProfileAccessor) player).nickname$setGameProfile(replacement);
    }
}
