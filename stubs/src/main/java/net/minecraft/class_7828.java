// Stand-in for Minecraft's PlayerRemoveS2CPacket.
package net.minecraft;

import java.util.List;
import java.util.UUID;

public record class_7828(List<UUID> profileIds) {
    @Override
    public String toString() {
        // Prints PlayerRemove and the ids, not the record's default form.
        return "PlayerRemove" + profileIds;
    }
}
