// Stand-in for Minecraft's OperatorList, keyed by player UUID.
package net.minecraft;

import java.util.HashMap;
import java.util.UUID;

public class class_3326 extends HashMap<UUID, class_3327> {
    public class_3327 method_14640(class_11560 player) {
        return get(player.id());
    }
}
