// Stand-in for Minecraft's MinecraftServer: one world folder, its players, and a console to print to.
package net.minecraft.server;

import java.io.PrintStream;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

public class MinecraftServer {
    public final PrintStream console;
    final class_3218 world = new class_3218(this);
    private final Path worldDir;
    private final class_269 scoreboard = new class_269();
    private final class_3324 playerManager = new class_3324(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    MinecraftServer(Path worldDir, PrintStream console) {
        this.worldDir = worldDir;
        this.console = console;
    }

    public Path method_27050(class_5218 path) {
        return worldDir.resolve(path.relativePath()).normalize();
    }

    public class_269 method_3845() {
        return scoreboard;
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /**
     * Always queues; Minecraft's server runs the task at once when already on its own thread and
     * not inside another task.
     */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    void runTasks() {
        while (!tasks.isEmpty()) tasks.poll().run();
    }
}
