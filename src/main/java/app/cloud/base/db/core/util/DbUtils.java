/*
 * Parses database URLs into a root and a path, and checks internal conditions.
 */
package app.cloud.base.db.core.util;

import android.net.Uri;

import app.cloud.base.db.DbException;
import app.cloud.base.db.core.NodePath;

public final class DbUtils {
    public static UrlParts parseUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Only http and https URLs with a host pass; anything else, including a URL with no
        // scheme, throws DbException.
        if (!("http".equals(scheme) || "https".equals(scheme)) || uri.getHost() == null) {
            throw new DbException("Invalid Firebase Database url specified: " + url);
        }
        String path = uri.getPath();
        // The root keeps only the scheme and encoded authority, so a URL with path /jobs/1 splits
        // into that root and the keys jobs and 1.
        return new UrlParts(scheme + "://" + uri.getEncodedAuthority(), new NodePath(path == null ? "" : path));
    }

    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            // Throws an Error rather than a DbException, so handlers for DbException don't catch
            // it.
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}
