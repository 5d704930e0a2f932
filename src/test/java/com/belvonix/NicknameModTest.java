package com.belvonix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_124;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NicknameModTest {
    @TempDir
    Path world;
    String reloadEdit = "Rob";

    private String run(String... lines) throws Exception {
        Path file = world.resolve("nickname-mod/nicknames.json");
        BufferedReader in = new BufferedReader(new StringReader(String.join("\n", lines))) {
            @Override
            public String readLine() throws IOException {
                String line = super.readLine();
                if ("nick reload".equals(line)) Files.writeString(file, Files.readString(file).replace("Bob", reloadEdit));
                return line;
            }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Launcher.run(world.toString(), in, new PrintStream(out, true, StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private List<String> feedback(String... lines) throws Exception {
        return run(lines).lines().filter(l -> !l.startsWith("[All]")).toList();
    }

    private static UUID id(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void setOwnNicknameWithEitherAlias() throws Exception {
        String out = run("join Steve", "join Alex", "Steve: nick set me &cBob Jr", "Alex: nickname set me &aSam");
        assertTrue(out.contains("[Steve] Set nickname for Bob Jr\n"));
        assertTrue(out.contains("name=BobJr listName=Bob Jr]"));
        assertTrue(out.contains("UPDATE_LISTED"));
        assertTrue(out.contains("[Alex] Set nickname for Sam\n"));
        assertTrue(out.contains("name=Sam listName=Sam]"));
    }

    @Test
    void setOthersNeedsLevelTwo() throws Exception {
        assertEquals(List.of("[Steve] Error: You cannot set other players' nicknames.", "[Alex] Set nickname for Bob"),
            feedback("join Steve", "join Alex", "op Steve 1", "op Alex 2", "Steve: nick set Alex x", "Alex: nick set Steve Bob"));
    }

    @Test
    void clearBringsBackProfileName() throws Exception {
        assertEquals(List.of("[Steve] Set nickname for Bob", "[Alex] Set nickname for Al", "[Steve] Cleared your nickname.",
                "[Alex] Cleared nickname(s).", "[Steve] No nickname; showing as Steve", "[Steve] No nickname; showing as Alex"),
            feedback("join Steve", "join Alex", "op Alex 2", "Steve: nick set me Bob", "Alex: nick set me Al",
                "Steve: nick clear", "Alex: nick clear Al", "Steve: nick query Steve", "Steve: nick query Alex"));
        assertEquals("{}", Files.readString(world.resolve("nickname-mod/nicknames.json")));
    }

    @Test
    void reloadAppliesEditedFile() throws Exception {
        String out = run("join Steve", "Steve: nick set me Bob", "nick reload", "Steve: nick query Rob");
        assertTrue(out.contains("name=Rob listName=Rob]\n[Server] Reloaded nicknames from disk and refreshed online players.\n"));
        assertTrue(out.endsWith("[Steve] UUID " + id("Steve") + " raw: Rob\n"));
    }

    @Test
    void reloadOfMalformedFileKeepsNicknames() throws Exception {
        reloadEdit = "Bob\"";
        String out = run("join Steve", "Steve: nick set me Bob", "nick reload", "nick list");
        assertTrue(out.contains("[Server] Error: "));
        assertTrue(out.endsWith("[Server] " + id("Steve") + " -> Bob\n"));
    }

    @Test
    void listAndQuery() throws Exception {
        assertEquals(List.of("[Server] No nicknames stored.", "[Steve] No nickname; showing as Steve", "[Steve] Set nickname for Bob",
                "[Steve] " + id("Steve") + " -> &aBob", "[Steve] UUID " + id("Steve") + " raw: &aBob"),
            feedback("join Steve", "op Steve 2", "nick list", "Steve: nick query Steve", "Steve: nick set me &aBob",
                "Steve: nick list", "Steve: nick query Bob"));
    }

    @Test
    void nicknamesPersistAcrossRestarts() throws Exception {
        run("join Alex", "Alex: nick set me &lAl");
        assertTrue(Files.readString(world.resolve("nickname-mod/nicknames.json")).contains("\"" + id("Alex") + "\": \"&lAl\""));
        String out = run("join Alex", "Alex: nick query Al");
        assertTrue(out.contains("name=Al listName=Al]"));
        assertTrue(out.endsWith("[Alex] UUID " + id("Alex") + " raw: &lAl\n"));
    }

    @Test
    void operatorLevelsBehindEachPermission() throws Exception {
        assertEquals(List.of("[Steve] Set nickname for S", "[Steve] Cleared your nickname.", "[Steve] No nickname; showing as Alex",
                "[Steve] Error: You cannot clear other players' nicknames.", "[Steve] Error: Unknown or incomplete command",
                "[Alex] No nicknames stored.", "[Alex] Error: Unknown or incomplete command",
                "[Mia] Reloaded nicknames from disk and refreshed online players.", "[Server] No nicknames stored."),
            feedback("join Steve", "join Alex", "join Mia", "op Alex 2", "op Mia 3", "Steve: nick set me S", "Steve: nick clear",
                "Steve: nick query Alex", "Steve: nick clear Alex", "Steve: nick list", "Alex: nick list", "Alex: nick reload",
                "Mia: nick reload", "nick list"));
    }

    @Test
    void profileNameKeepsLettersDigitsAndUnderscoreUpTo16() throws Exception {
        String out = run("join Steve", "join Alex", "Steve: nick set me &c[Bob]_Jr-the.Greatest", "Alex: nick set me §a!?");
        assertTrue(out.contains("name=Bob_JrtheGreates listName=[Bob]_Jr-the.Greatest]"));
        assertTrue(out.contains("name=Nick listName=!?]"));
    }

    @Test
    void storedFileSkipsMalformedEntries() throws Exception {
        Files.createDirectories(world.resolve("nickname-mod"));
        Files.writeString(world.resolve("nickname-mod/nicknames.json"),
            "{\"not-a-uuid\": \"X\", \"" + id("Steve") + "\": \"a\\u0007b\", \"" + id("Alex") + "\": \"&aAl\"}");
        assertEquals("[Server] " + id("Alex") + " -> &aAl\n", run("nick list"));
    }

    @Test
    void validateAndNormalize() {
        assertNull(NicknameText.validateAndNormalize(null));
        assertNull(NicknameText.validateAndNormalize("   "));
        assertNull(NicknameText.validateAndNormalize("a\tb"));
        assertEquals("Bob", NicknameText.validateAndNormalize("  Bob  "));
        assertEquals("x".repeat(48), NicknameText.validateAndNormalize("x".repeat(60)));
    }

    @Test
    void toComponentParsesColourAndFormatCodes() {
        List<?> parts = ((class_5250) NicknameText.toComponent("&cR§lB&r&oI&")).getSiblings();
        class_2583 red = class_2583.field_24360.method_10977(class_124.field_1061);
        assertEquals(3, parts.size());
        assertEquals(red, ((class_5250) parts.get(0)).getStyle());
        assertEquals(red.method_10982(true), ((class_5250) parts.get(1)).getStyle());
        assertEquals(class_2583.field_24360.method_10978(true), ((class_5250) parts.get(2)).getStyle());
        assertEquals("RBI&", NicknameText.toComponent("&cR§lB&r&oI&").getString());
    }
}
