// Stand-in for Minecraft's Scoreboard.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_268> teams = new HashMap<>();
    private final Map<String, class_268> teamsByHolder = new HashMap<>();

    public class_268 method_1153(String name) {
        return teams.get(name);
    }

    public class_268 method_1171(String name) {
        // An existing name is overwritten here; Minecraft's Scoreboard throws on a duplicate team
        // name.
        class_268 team = new class_268();
        teams.put(name, team);
        return team;
    }

    public class_268 method_1164(String holder) {
        return teamsByHolder.get(holder);
    }

    public void method_1172(String holder, class_268 team) {
        teamsByHolder.put(holder, team);
    }
}
