/*
 * Opens an HTTP connection for an image URI and returns its body stream, which the caller must
 * close.
 */
package lib.image.loader;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches http(s) images. */
public class Downloader {
    public Downloader(Context context) {
    }

    public InputStream load(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        int code = connection.getResponseCode();
        // Any status of 300 or more, such as a 404 or a redirect that wasn't followed, disconnects
        // and fails.
        if (code >= 300) {
            connection.disconnect();
            throw new IOException("HTTP " + code + " for " + uri);
        }
        return connection.getInputStream();
    }
}
