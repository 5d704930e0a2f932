// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId;
    private final UUID uuid;
    private final int id = ++nextId;
    private final class_2945 dataTracker = new class_2945();

    public class_1297(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return uuid;
    }

    public int method_5628() {
        return id;
    }

    public String method_5820() {
        return uuid.toString();
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(method_5820());
    }

    /**
     * Minecraft's version adds team decoration, a hover event and insertion text.
     */
    public class_2561 method_5476() {
        return method_5477();
    }

    public class_2945 method_5841() {
        return dataTracker;
    }
}
