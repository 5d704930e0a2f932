// Stand-in for Minecraft's NameAndId.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

/**
 * Holds only the id; Minecraft's NameAndId also holds the name.
 */
public record class_11560(UUID id) {
    public class_11560(GameProfile profile) {
        this(profile.id());
    }
}
