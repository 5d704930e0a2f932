// Stand-in for Fabric Loader: applies the mod's mixins with the real Mixin library, calls its main entrypoints, then runs the stand-in server.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher extends ClassLoader {
    private static final Pattern PARENT_FIRST = Pattern.compile("(java|javax|jdk|sun|org\\.spongepowered|org\\.objectweb|com\\.google|net\\.fabricmc\\.loader)\\.");
    static final Launcher LOADER = new Launcher();
    private static boolean initialized;

    private Launcher() {
        super(Launcher.class.getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        run(args.length > 0 ? args[0] : "world", new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)), System.out);
    }

    public static synchronized void run(String worldDir, BufferedReader in, PrintStream out) throws Exception {
        if (!initialized) {
            MixinBootstrap.init();
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(LOADER.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            // Each entry must be a plain string here; Fabric Loader also accepts objects naming a
            // config and an environment.
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            LauncherService.phase.accept(MixinEnvironment.Phase.DEFAULT);
            // Only the main list runs, and only as plain class names; Fabric Loader also runs
            // server entrypoints and accepts object entries with an adapter.
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                Object initializer = LOADER.loadClass(entrypoint.getAsString()).getConstructor().newInstance();
                initializer.getClass().getMethod("onInitialize").invoke(initializer);
            }
            initialized = true;
        }
        LOADER.loadClass("net.minecraft.server.Main").getMethod("run", Path.class, BufferedReader.class, PrintStream.class)
            .invoke(null, Path.of(worldDir), in, out);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (PARENT_FIRST.matcher(name).lookingAt()) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            byte[] bytes = LauncherService.transformer.transformClassBytes(name, name, classBytes(name));
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    static byte[] classBytes(String name) throws ClassNotFoundException {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
