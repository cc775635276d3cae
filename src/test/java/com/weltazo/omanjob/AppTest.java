/*
 * Base for the Robolectric tests. It clears the rating and image-loader singletons before each
 * test, serves JSON from a local HTTP database and stops it afterwards, and provides helpers to
 * start Home_Actiivty, press dialog buttons and wait for async work. home calls serve first, so
 * the URL is in CloudApp's options before the activity is set up.
 */
package com.weltazo.omanjob;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import app.cloud.base.CloudApp;
import com.sun.net.httpserver.HttpServer;
import database.DatabaseServer;
import lib.image.loader.ImageLoader;
import rating.prompt.dialog.RateManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** The app under Robolectric as its host, with the database stand-in serving the test's data. */
@RunWith(ProvidersRunner.class)
public abstract class AppTest {
    /**
     * Set by serve; each serve call replaces it, so a test that serves twice must stop the earlier
     * server itself.
     */
    HttpServer database;

    @Before
    public void resetSingletons() {
        // Static fields survive between tests; clearing them makes each test build fresh
        // instances.
        RateManager.instance = null;
        ImageLoader.singleton = null;
    }

    @After
    public void stopDatabase() {
        if (database != null) {
            // stop(0) closes at once without waiting for open exchanges.
            database.stop(0);
        }
    }

    /** Serves the JSON as the database and points the app at it; returns the database URL. */
    String serve(String json) throws Exception {
        // The JSON goes to a temp file that the server reads; deleteOnExit removes it when the JVM
        // ends.
        File data = File.createTempFile("oman", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), json);
        // Port 0 lets the OS pick a free port, which is read back on the next line.
        database = DatabaseServer.start(0, data);
        String url = "http://localhost:" + database.getAddress().getPort();
        CloudApp.getInstance().options.databaseUrl = url;
        return url;
    }

    /** Home started on the given jobs, once its list has come. */
    Home_Actiivty home(String jobs) throws Exception {
        serve("{\"oman\":" + jobs + "}");
        Home_Actiivty home = Robolectric.buildActivity(Home_Actiivty.class).setup().get();
        // A non-null adapter means the jobs have arrived; settle gives up silently, so callers
        // assert afterwards.
        settle(() -> home.webCardAdapter != null);
        return home;
    }

    /** Presses the dialog's button as a user would; the dialog reports it through the main looper. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs what the click posted, so the dialog's listener has finished when click
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work and the main looper run until done, for up to five seconds. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each a 20 ms real sleep plus 50 ms of looper time: about 2 s real
        // and 5 s looper clock. It ends early once done is true and never fails on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
