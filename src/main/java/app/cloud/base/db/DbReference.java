/*
 * Pairs a repo with a node path; tasks such as AddRegistrationTask reach the server through its
 * repo.
 */
package app.cloud.base.db;

import app.cloud.base.db.core.NodePath;
import app.cloud.base.db.core.Repository;

/** A node of the database; {@code params} is the query string of a filtered query, null for none. */
public class DbReference {
    public final Repository repo;
    public final NodePath path;
    public final String params = null;

    public DbReference(Repository repo, NodePath path) {
        this.repo = repo;
        this.path = path;
    }
}
