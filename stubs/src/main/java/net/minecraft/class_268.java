// Stand-in for Minecraft's Team.
package net.minecraft;

public class class_268 {
    private class_2561 prefix = class_2561.method_43473();

    public void method_1138(class_2561 prefix) {
        // Only stores the prefix; Minecraft's Team also sends the change to its scoreboard.
        this.prefix = prefix;
    }
}
