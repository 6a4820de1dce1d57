package com.lorvatro.embrace;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a game through the start, host.Launcher, in a class loader of its own, so that every game
 * begins as a newly started one.
 */
final class Game {

    private Game() {
    }

    /**
     * Starts the game with the given config file (or none) and players, types the input lines into
     * it, and returns all it printed. An input line {@code pause <ms>} is not typed: the typist
     * waits that long after the game has read the line before.
     */
    static String play(String config, String input, String... players) throws Exception {
        Path gameDir = Files.createTempDirectory("embrace");
        if (config != null) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/embrace-common.toml"), config);
        }
        List<String> args = new ArrayList<>(List.of("--gameDir", gameDir.toString()));
        args.addAll(List.of(players));
        List<URL> classpath = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classpath.add(Path.of(entry).toUri().toURL());
        }

        PipedOutputStream keyboard = new PipedOutputStream();
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setIn(new PipedInputStream(keyboard));
        System.setOut(new PrintStream(screen, true, StandardCharsets.UTF_8));
        Thread typist = new Thread(() -> type(keyboard, input, screen));
        typist.setDaemon(true);
        typist.start();
        try (URLClassLoader game = new URLClassLoader(classpath.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            game.loadClass("host.Launcher").getMethod("main", String[].class).invoke(null, (Object) args.toArray(String[]::new));
        } finally {
            System.setOut(stdout);
        }
        return screen.toString(StandardCharsets.UTF_8);
    }

    /** What the game printed after the typed line, up to the next typed line. */
    static String after(String shown, String typed) {
        int start = shown.indexOf("> " + typed + "\n");
        int end = shown.indexOf("\n> ", start + 1);
        return shown.substring(start, end < 0 ? shown.length() : end);
    }

    /** Types the lines; a pause counts from when the game has read the line before it. */
    private static void type(OutputStream keyboard, String input, ByteArrayOutputStream screen) {
        try (keyboard) {
            String typed = "";
            for (String line : input.split("\n")) {
                if (line.startsWith("pause ")) {
                    while (!screen.toString(StandardCharsets.UTF_8).contains("> " + typed + "\n")) {
                        Thread.sleep(10);
                    }
                    Thread.sleep(Long.parseLong(line.substring(6)));
                } else {
                    keyboard.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                    keyboard.flush();
                    typed = line;
                }
            }
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
