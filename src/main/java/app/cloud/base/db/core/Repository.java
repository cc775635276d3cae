/*
 * Owns one database root's server access. schedule queues tasks on a single thread, and
 * addEventRegistration fetches a node as JSON on that thread. Results go back to listeners through
 * the main looper.
 */
package app.cloud.base.db.core;

import android.os.Handler;
import android.os.Looper;

import app.cloud.base.db.DataSnapshot;
import app.cloud.base.db.DbException;
import app.cloud.base.db.core.view.QueryTarget;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stream.Streams;

/** The connection to one database, at the root URL {@code repoInfo}, with its own thread. */
public class Repository {
    public final String repoInfo;
    /**
     * One thread runs the tasks one at a time, in the order they were submitted, so network reads
     * never block the caller.
     */
    public final ExecutorService runLoop = Executors.newSingleThreadExecutor(job -> new Thread(job, "RunLoop"));
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Repository(String repoInfo) {
        this.repoInfo = repoInfo;
    }

    /** Runs the task on the repo's thread. */
    public void schedule(Runnable task) {
        runLoop.execute(task);
    }

    /** Reads the registration's node from the server and tells its listener on the main thread. */
    public void addEventRegistration(ValueRegistration registration) {
        QueryTarget query = registration.getQuerySpec();
        try {
            // The path text starts with a slash, so path "/jobs" asks for root + "/jobs.json" and
            // the root path asks for root + "/.json". A non-default query also appends "?" and its
            // params.
            HttpURLConnection connection = (HttpURLConnection) new URL(repoInfo + query.path + ".json"
                    + (query.isDefault() ? "" : "?" + query.params)).openConnection();
            // Any status other than 200 goes to onCancelled like a network failure; a malformed
            // URL is an IOException too.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + connection.getURL());
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                body = new String(Streams.readAll(in), StandardCharsets.UTF_8);
            }
            // nextValue gives a JSONObject, JSONArray, string, number, boolean or JSONObject.NULL;
            // an empty body throws JSONException.
            DataSnapshot snapshot = new DataSnapshot(new JSONTokener(body).nextValue());
            mainHandler.post(() -> {
                // Checked on the main thread at delivery time, so a registration removed during
                // the fetch hears nothing.
                if (!registration.isRemoved()) {
                    registration.listener.onDataChange(snapshot);
                }
            });
        } catch (IOException | JSONException e) {
            mainHandler.post(() -> registration.listener.onCancelled(new DbException(e.toString())));
        }
    }
}
