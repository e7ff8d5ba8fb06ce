package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;

import stub.Console;
import stub.Out;

/**
 * Starts the stand-in server in a fresh run folder with the plug-in from the test class path, the
 * way stubs/run.sh starts it with the jar, and feeds it console lines. Files written with
 * {@link #write} before {@link #start()} are in the data folder when the plug-in enables.
 */
public final class TestServer {
    private final File runDir;
    private final List<String> lines = new ArrayList<>();
    private final String[] without;
    private Console console;

    public TestServer(String... without) {
        this.without = without;
        try {
            runDir = Files.createTempDirectory("slb-run").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public File getDataFolder() {
        return new File(runDir, "plugins" + File.separator + "SuperLuckyBlock");
    }

    /** Writes a file under the plug-in's data folder, e.g. "luckyblocks/certain.yml". */
    public TestServer write(String path, String text) {
        File file = new File(getDataFolder(), path);
        file.getParentFile().mkdirs();
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /** A file of the class path, e.g. the jar's "default.yml". */
    public static String resource(String name) {
        try (InputStream in = TestServer.class.getResourceAsStream("/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The jar's default.yml with every chance 0 but the surprise {@code keep}'s (none when null),
     * and each pair of texts replaced (first occurrence).
     */
    public static String luckyblock(String keep, String... pairs) {
        String text = resource("default.yml").replaceAll("(?m)^( +Chance:) \\d+$", "$1 0")
                .replace("Name: " + keep + "\n    Chance: 0", "Name: " + keep + "\n    Chance: 1");
        for (int i = 0; i < pairs.length; i += 2) {
            int at = text.indexOf(pairs[i]);
            assertTrue(at >= 0, pairs[i]);
            text = text.substring(0, at) + pairs[i + 1] + text.substring(at + pairs[i].length());
        }
        return text;
    }

    /** Enables the stand-ins and the plug-in and runs the first second of ticks. */
    public TestServer start() {
        Out.setStream(new PrintStream(new OutputStream() {
            private final ByteArrayOutputStream line = new ByteArrayOutputStream();

            @Override
            public synchronized void write(int b) {
                if (b == '\n') {
                    String text = line.toString(StandardCharsets.UTF_8);
                    synchronized (lines) {
                        lines.add(text);
                    }
                    System.out.println(text);
                    line.reset();
                } else {
                    line.write(b);
                }
            }
        }, true, StandardCharsets.UTF_8));
        console = new Console(runDir, new HashSet<>(Arrays.asList(without)));
        try {
            console.loadPlugin(TestServer.class.getClassLoader());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        console.enablePlugins();
        console.tick(20);
        return this;
    }

    /** Handles one console line and returns what it printed. */
    public String run(String line) {
        int from = size();
        console.handle(line);
        return since(from);
    }

    /** Everything printed since the start. */
    public String output() {
        return since(0);
    }

    public boolean isPluginEnabled() {
        return Bukkit.getPluginManager().isPluginEnabled("SuperLuckyBlock");
    }

    private int size() {
        synchronized (lines) {
            return lines.size();
        }
    }

    private String since(int from) {
        synchronized (lines) {
            return String.join("\n", lines.subList(from, lines.size()));
        }
    }
}
