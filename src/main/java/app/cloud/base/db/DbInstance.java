/*
 * Holds a database's context and root; repo stays null until it is assigned, for example from
 * RepoFactory.create.
 */
package app.cloud.base.db;

import android.content.Context;

import app.cloud.base.db.core.Repository;

/** One database, at the root URL {@code repoInfo}; its repo is made when first used. */
public class DbInstance {
    public final Context config;
    public final String repoInfo;
    public Repository repo;

    public DbInstance(Context config, String repoInfo) {
        this.config = config;
        this.repoInfo = repoInfo;
    }
}
