package com.belvonix;

import net.minecraft.class_3222;

/**
 * Applies the stored nickname to the player's profile name, nametag team and tab list entry.
 */
public final class NicknameDisplayApplier {
    private NicknameDisplayApplier() {}

    /**
     * The profile name changes before anything is broadcast, and the remove and re-add of the tab
     * entry is sent only when the profile name actually changed.
     */
    public static void applyTo(class_3222 player) {
        String raw = NicknameService.getRaw(player.method_5667());
        NameTagSync.applyForPlayer(player, null);
        boolean profileChanged = ProfileNameSync.applyNicknameName(player, raw);
        if (profileChanged) {
            TabListSync.broadcastSkinRefresh(player);
        }
        TabListSync.broadcastNameTagMetadata(player);
        TabListSync.broadcastDisplayName(player);
    }
}
