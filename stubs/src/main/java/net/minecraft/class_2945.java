// Stand-in for Minecraft's DataTracker.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2945 {
    private final List<class_7834<?>> dirty = new ArrayList<>();

    public List<class_7834<?>> method_12781() {
        if (dirty.isEmpty()) return null;
        List<class_7834<?>> sent = List.copyOf(dirty);
        dirty.clear();
        return sent;
    }

    public record class_7834<T>(int id, T value) {
    }
}
