/*
 * Reads the app's database URL and project id from string resources looked up by name.
 */
package app.cloud.base;

import android.content.Context;

/** Where the app's cloud services are, read from its string resources by name. */
public class CloudOptions {
    public String databaseUrl;
    public String projectId;

    public CloudOptions(Context context) {
        databaseUrl = read(context, "firebase_database_url");
        projectId = read(context, "project_id");
    }

    static String read(Context context, String name) {
        // getIdentifier gives 0 for a missing resource, so that field becomes null instead of the
        // lookup failing.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
