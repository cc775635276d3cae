/*
 * Names what a registration asks for. Repository appends params as a query string unless isDefault
 * is true, and defaultFor gives the plain query on a path.
 */
package app.cloud.base.db.core.view;

import app.cloud.base.db.core.NodePath;

/** A query on a path; {@code params} is its query string, null for the plain (default) query. */
public class QueryTarget {
    public final NodePath path;
    public final String params;

    public QueryTarget(NodePath path, String params) {
        this.path = path;
        this.params = params;
    }

    public boolean isDefault() {
        return params == null;
    }

    public static QueryTarget defaultFor(NodePath path) {
        return new QueryTarget(path, null);
    }
}
