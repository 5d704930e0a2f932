// Stand-in for Minecraft's PlayerListS2CPacket: each entry holds UUID, profile name and tab-list name as sent.
package net.minecraft;

import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public class class_2703 {
    private final EnumSet<class_5893> actions;
    private final List<String> entries;

    public class_2703(class_5893 action, class_3222 player) {
        this(EnumSet.of(action), List.of(player));
    }

    public class_2703(EnumSet<class_5893> actions, Collection<class_3222> players) {
        this.actions = actions;
        // Entries are text snapshots of id, name and list name only; Minecraft's entries also
        // carry latency, game mode, listed flag and chat session.
        this.entries = players.stream().map(p -> p.method_5667() + " name=" + p.method_7334().name()
            + " listName=" + (p.method_14206() == null ? null : p.method_14206().getString())).toList();
    }

    @Override
    public String toString() {
        return "PlayerList" + actions + entries;
    }

    public enum class_5893 {
        field_29136("ADD_PLAYER"), field_40700("INITIALIZE_CHAT"), field_29137("UPDATE_GAME_MODE"),
        field_40701("UPDATE_LISTED"), field_29138("UPDATE_LATENCY"), field_29139("UPDATE_DISPLAY_NAME");

        private final String label;

        class_5893(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }
}
