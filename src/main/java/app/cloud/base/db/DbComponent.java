/*
 * Keeps one DbInstance per database root, made the first time it is asked for.
 */
package app.cloud.base.db;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The database component of a CloudApp: one {@link DbInstance} per database. */
public class DbComponent {
    public final Context context;
    public final Map<String, DbInstance> instances = new HashMap<>();

    public DbComponent(Context context) {
        this.context = context;
    }

    /**
     * Synchronized so two threads asking for the same root get the same instance. Roots are
     * compared as exact strings, so the same database written two different ways gets two
     * instances.
     */
    public synchronized DbInstance getDatabase(String repoInfo) {
        DbInstance database = instances.get(repoInfo);
        if (database == null) {
            database = new DbInstance(context, repoInfo);
            instances.put(repoInfo, database);
        }
        return database;
    }
}
