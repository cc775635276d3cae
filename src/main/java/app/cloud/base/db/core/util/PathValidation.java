package app.cloud.base.db.core.util;

import app.cloud.base.db.DbException;

import java.util.regex.Pattern;

/** Rejects paths with characters the database forbids in keys. */
public final class PathValidation {
    static final Pattern INVALID_PATH = Pattern.compile("[\\[\\].#$\\u0000-\\u001F\\u007F]");

    public static void checkPath(String path) {
        if (INVALID_PATH.matcher(path).find()) {
            throw new DbException("Invalid Firebase Database path: " + path
                    + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
        }
    }

    /** As checkPath, but a path at the root may start with the ".info" node. */
    public static void checkRootPath(String path) {
        checkPath(path.startsWith(".info") ? path.substring(5) : path);
    }
}
