package me.wellatro.mobsevent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plug-in from the build output in the stand-in server, on a fresh server folder, and
 * keeps what the server prints.
 */
abstract class ServerTest {

    @TempDir
    File folder;

    StandInServer server;

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;

    @BeforeEach
    void start() throws Exception {
        console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        restart();
    }

    @AfterEach
    void stop() throws InterruptedException {
        server.shutdown();
        System.setOut(console);
    }

    /** Starts the server anew on the same folder; returns what enabling printed, its tasks done. */
    String restart() throws Exception {
        out.reset();
        server = new StandInServer(folder);
        server.load(new File("target/classes"));
        server.shutdown();
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Carries out typed lines and returns what was printed since the last run, they included. */
    String run(String... lines) {
        for (String line : lines) {
            server.handle(line);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return printed;
    }

    Path file(String name) {
        return folder.toPath().resolve("plugins/MobsEvent/" + name);
    }

    /** Sets a key of config.yml and reloads it. */
    void config(String key, String value) throws IOException {
        Path config = file("config.yml");
        Files.writeString(config, Files.readString(config).replaceAll("(?m)^(\\s*" + key + ":).*$", "$1 " + value));
        run("mobseventsreload");
    }

    /** The event type set, mobnumber1 the only pick, Miner1 online. */
    void summonOn(String type) throws IOException {
        config("typeofevent", type);
        config("randomchancemaximum", "2");
        run("join Miner1");
    }

    /** mobs.yml holding just mobnumber1 with these lines. */
    void mob(String... lines) throws IOException {
        Files.writeString(file("mobs.yml"), "mobnumber1:\n  " + String.join("\n  ", lines) + "\n");
    }
}
