/*
 * Fetches the newest version string of one SpigotMC resource on a background thread and rates the
 * plugin's own version against it. init binds a checker to a plugin and a resource id, and nothing
 * is requested until requestUpdateCheck runs. That method reads the first response line, checks
 * both versions against VERSION_SCHEME, then lets compareVersions choose NEW_UPDATE, UP_TO_DATE or
 * UNRELEASED_VERSION. Every outcome, failures included, is returned as an UpdateResult instead of
 * being thrown, and callers read it through getReason, requiresUpdate and getNewestVersion.
 */
package org.talvatec.superluckyblock;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.regex.Pattern;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks SpigotMC for the newest version of one resource and compares it with the version in
 * plugin.yml. Versions are compared as dotted numbers, so "1.10" is newer than "1.9".
 */
public class UpdateChecker {

    private static final String UPDATE_URL = "https://api.spigotmc.org/legacy/update.php?resource=";
    /**
     * Each part is capped at nine digits, so Integer.parseInt in compareVersions cannot overflow:
     * the largest part, 999999999, is below Integer.MAX_VALUE. Letters are not allowed, so a
     * version like "1.2-SNAPSHOT" ends as UNSUPPORTED_VERSION_SCHEME.
     */
    private static final Pattern VERSION_SCHEME = Pattern.compile("\\d{1,9}(\\.\\d{1,9})*");

    private final JavaPlugin plugin;
    private final int resourceId;

    private UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    public static UpdateChecker init(JavaPlugin plugin, int resourceId) {
        return new UpdateChecker(plugin, resourceId);
    }

    /**
     * Runs the check off the calling thread. The future always completes normally; a failed
     * request gives the reason COULD_NOT_CONNECT.
     */
    public CompletableFuture<UpdateResult> requestUpdateCheck() {
        // No executor is passed, so the task runs on the common fork-join pool and never on the
        // server thread.
        return CompletableFuture.supplyAsync(() -> {
            String newest;
            try {
                // The resource id is appended as the query value. Both timeouts are in
                // milliseconds, and a timeout surfaces as an IOException that is caught below.
                URLConnection con = new URL(UPDATE_URL + resourceId).openConnection();
                con.setConnectTimeout(2000);
                con.setReadTimeout(2000);
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
                    // Only the first line of the body is taken as the version.
                    newest = reader.readLine();
                }
            } catch (IOException e) {
                return new UpdateResult(UpdateReason.COULD_NOT_CONNECT, null);
            }
            // readLine gives null for an empty body, which is treated like a failed connection.
            if (newest == null) {
                return new UpdateResult(UpdateReason.COULD_NOT_CONNECT, null);
            }

            // matches() needs the whole string to fit the pattern, so a trailing space or line
            // ending would otherwise fail it. The plugin's own version is not trimmed.
            newest = newest.trim();
            String current = plugin.getDescription().getVersion();
            // Both strings must fit before compareVersions parses them. The fetched version is
            // still returned so a caller can show it.
            if (!VERSION_SCHEME.matcher(newest).matches() || !VERSION_SCHEME.matcher(current).matches()) {
                return new UpdateResult(UpdateReason.UNSUPPORTED_VERSION_SCHEME, newest);
            }

            // Example: current "1.9" and newest "1.10" have equal first parts, then 9 < 10 gives a
            // negative result, so the result is NEW_UPDATE.
            int compared = compareVersions(current, newest);
            if (compared < 0) {
                return new UpdateResult(UpdateReason.NEW_UPDATE, newest);
            }
            // A positive result means the running version is ahead of the published one.
            return new UpdateResult(compared > 0 ? UpdateReason.UNRELEASED_VERSION : UpdateReason.UP_TO_DATE, newest);
        });
    }

    /**
     * Compares two dotted versions part by part; a missing part counts as 0, so "1.2" equals "1.2.0".
     */
    private static int compareVersions(String first, String second) {
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        // Runs to the longer part count. For "1.2" and "1.2.1", the third parts are 0 and 1, so
        // the result is negative.
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            int firstPart = i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0;
            int secondPart = i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0;
            if (firstPart != secondPart) {
                return Integer.compare(firstPart, secondPart);
            }
        }
        return 0;
    }

    public enum UpdateReason {
        NEW_UPDATE,
        UP_TO_DATE,
        UNRELEASED_VERSION,
        UNSUPPORTED_VERSION_SCHEME,
        COULD_NOT_CONNECT
    }

    public static class UpdateResult {

        private final UpdateReason reason;
        private final String newestVersion;

        /**
         * Private, so results are only made inside this class.
         */
        private UpdateResult(UpdateReason reason, String newestVersion) {
            this.reason = reason;
            this.newestVersion = newestVersion;
        }

        public UpdateReason getReason() {
            return reason;
        }

        /**
         * Only NEW_UPDATE counts. An unreleased, unsupported or unreachable result all give false.
         */
        public boolean requiresUpdate() {
            return reason == UpdateReason.NEW_UPDATE;
        }

        /**
         * @return the version the update server reported, or null when it could not be asked
         */
        public String getNewestVersion() {
            return newestVersion;
        }
    }
}
