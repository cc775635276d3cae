/*
 * Builds a Repository for a database root; of its arguments, only repoInfo is used.
 */
package app.cloud.base.db.core;

import android.content.Context;

import app.cloud.base.db.DbInstance;

public final class RepoFactory {
    public static Repository create(Context config, String repoInfo, DbInstance database) {
        return new Repository(repoInfo);
    }
}
