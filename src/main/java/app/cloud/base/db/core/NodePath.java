/*
 * Holds a database path as its list of non-empty keys.
 */
package app.cloud.base.db.core;

import java.util.ArrayList;
import java.util.List;

/** A path of keys from the database's root. */
public class NodePath {
    public static final NodePath ROOT = new NodePath("");

    public final List<String> keys = new ArrayList<>();

    public NodePath(String path) {
        // Empty pieces are dropped, so "a//b/" gives keys a and b, and the empty string gives the
        // root.
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public NodePath child(NodePath child) {
        // Joins the two texts and splits them again: "/a" and "/b" give "/a//b", which parses to
        // keys a and b.
        return new NodePath(this + "/" + child);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }
}
