/*
 * Keeps the nickname table in memory, keyed by player UUID, and mirrors it to a JSON file under
 * the server's storage path. The file is read when the server starts and on reload, and written
 * after every change and at shutdown. Outside that window dataFile is null, which turns load and
 * save into no-ops. A second map caches each nickname's parsed text component and is filled lazily
 * by getDisplay.
 */
package com.belvonix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2561;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public final class NicknameService {
    private static final Gson GSON = new GsonBuilder()
        .setPrettyPrinting()
        .disableHtmlEscaping()
        .create();
    private static final Type MAP_TYPE = new TypeToken<Map<String, String>>() {}.getType();

    private static Path dataFile;
    private static final Map<UUID, String> rawByUuid = new ConcurrentHashMap<>();
    /**
     * Entries here must be dropped or replaced whenever the matching raw entry changes, or
     * getDisplay would return text for the old value.
     */
    private static final Map<UUID, class_2561> displayCache = new ConcurrentHashMap<>();

    private NicknameService() {}

    static void onServerStarting(MinecraftServer server) {
        Path dir = server.method_27050(class_5218.field_24188).resolve("nickname-mod");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new RuntimeException("Failed to create nickname storage directory", e);
        }
        dataFile = dir.resolve("nicknames.json");
        load();
    }

    static void onServerStopped(MinecraftServer server) {
        // Saving comes before dataFile is nulled, because save does nothing once the path is gone.
        save();
        dataFile = null;
        rawByUuid.clear();
        displayCache.clear();
    }

    public static void reloadFromDisk() {
        Map<UUID, String> previous = snapshot();
        rawByUuid.clear();
        displayCache.clear();
        try {
            load();
        } catch (RuntimeException e) {
            // After a failed read the raw entries come back, but the display cache stays empty and
            // refills lazily through getDisplay.
            rawByUuid.putAll(previous);
            throw e;
        }
    }

    private static void load() {
        // A missing file leaves the table empty instead of failing, as on a first start.
        if (dataFile == null || !Files.isRegularFile(dataFile)) return;
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            Map<String, String> fromJson = GSON.fromJson(reader, MAP_TYPE);
            // Gson yields null for an empty file, which leaves the table as it is.
            if (fromJson == null) return;
            for (Map.Entry<String, String> e : fromJson.entrySet()) {
                try {
                    UUID id = UUID.fromString(e.getKey());
                    // Stored values go through the same validation as command input. A blank value
                    // or one with control characters is dropped, and an overlong one is cut to 48
                    // characters.
                    String validated = NicknameText.validateAndNormalize(e.getValue());
                    if (validated != null) {
                        rawByUuid.put(id, validated);
                    }
                } catch (IllegalArgumentException ignored) {
                    // entries with a malformed UUID key are skipped
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Failed to read nicknames.json", e);
        }
    }

    static void save() {
        if (dataFile == null) return;
        Map<String, String> serializable = new LinkedHashMap<>();
        for (Map.Entry<UUID, String> e : rawByUuid.entrySet()) {
            serializable.put(e.getKey().toString(), e.getValue());
        }
        try (Writer writer = Files.newBufferedWriter(dataFile)) {
            GSON.toJson(serializable, writer);
        } catch (IOException e) {
            throw new RuntimeException("Failed to write nicknames.json", e);
        }
    }

    public static boolean hasNickname(UUID uuid) {
        return rawByUuid.containsKey(uuid);
    }

    public static String getRaw(UUID uuid) {
        return rawByUuid.get(uuid);
    }

    public static class_2561 getDisplay(UUID uuid) {
        String raw = rawByUuid.get(uuid);
        if (raw == null) return null;
        // Parsing happens at most once per entry until setNickname or a reload clears the cache.
        return displayCache.computeIfAbsent(uuid, u -> NicknameText.toComponent(raw));
    }

    public static void setNickname(UUID uuid, String rawInput) {
        String normalized = NicknameText.validateAndNormalize(rawInput);
        if (normalized == null) {
            rawByUuid.remove(uuid);
            displayCache.remove(uuid);
        } else {
            rawByUuid.put(uuid, normalized);
            displayCache.put(uuid, NicknameText.toComponent(normalized));
        }
        save();
    }

    public static Map<UUID, String> snapshot() {
        // Wraps a copy, so later changes to the live table do not show through and callers cannot
        // modify it.
        return Collections.unmodifiableMap(new LinkedHashMap<>(rawByUuid));
    }

    public static Path getDataFileOrNull() {
        return dataFile;
    }
}
