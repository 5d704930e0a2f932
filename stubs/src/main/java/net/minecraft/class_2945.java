// Stand-in for Minecraft's DataTracker; the stand-in entities track no data, so none is ever changed.
package net.minecraft;

import java.util.List;

public class class_2945 {
    public List<class_7834<?>> method_12781() {
        // Always null, where Minecraft gives null only when no entry qualifies.
        return null;
    }

    public record class_7834<T>(int id, T value) {
    }
}
