/*
 * Helpers the tests share to serve feed files through FeedServer and to wait for asynchronous
 * answers. serve writes the given files into a temporary tree whose path mirrors the end of DIR.
 * serveFolder then registers Picasso's provider and hands the root to FeedServer. until and settle
 * alternate a real sleep, which lets background requests finish, with running the paused main
 * looper, so that posted results take effect.
 */
package com.quatarel.hinditvserial;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import feedserver.FeedServer;

import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Serves the tests' feeds through the stand-in server and pumps the main looper for answers. */
class Feeds {

    /**
     * The address prefix of a channel feed. DashboardTest compares Home.URL with it plus a file
     * name.
     */
    static final String DIR = "https://serial-feed.example/project/update_indiantvserial/";

    /** Serves the feeds kept in stubs/, as the start does. */
    static void serveStubs() throws Exception {
        // The path is relative to the working directory of the test run.
        serveFolder(Paths.get("stubs"));
    }

    /** Serves only the given files, as name, body pairs, of the feed folder. */
    static void serve(String... namesAndBodies) throws Exception {
        Path root = Files.createTempDirectory("feed");
        Path dir = Files.createDirectories(root.resolve("project/update_indiantvserial"));
        // Arguments go in pairs of name then body. With an odd count, the last name has no body
        // and indexing it throws.
        for (int i = 0; i < namesAndBodies.length; i += 2) {
            Files.write(dir.resolve(namesAndBodies[i]), namesAndBodies[i + 1].getBytes(UTF_8));
        }
        serveFolder(root);
    }

    /** Also sets up Picasso's provider, as Android does from the merged manifest. */
    private static void serveFolder(Path root) throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        FeedServer.serve(root);
    }

    /** Pumps the main looper until done holds, for five seconds at most. */
    static void until(BooleanSupplier done) throws InterruptedException {
        // 250 rounds with a 20 ms sleep each make the five seconds. The condition is checked
        // before every round, so a condition that already holds costs no pumping, and the final
        // assert fails the test after a timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            pump();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Pumps the main looper for about half a second, for answers that change nothing to wait on. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            pump();
        }
    }

    private static void pump() throws InterruptedException {
        // The real sleep lets server and loader threads run. idleFor then runs the main-looper
        // tasks that fall due within 50 ms of looper time.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
