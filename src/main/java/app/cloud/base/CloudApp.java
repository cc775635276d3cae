/*
 * Builds the app's component container and keeps one default app per process. The constructor only
 * registers how each component is made; initializeApp then builds them all and publishes the app.
 * getInstance hands that app out, or throws when nothing has published one yet.
 */
package app.cloud.base;

import android.content.Context;

import app.cloud.base.db.DbComponent;
import heartbeat.executor.ExecutorComponent;
import heartbeat.executor.HeartbeatRegistrar;
import lib.platform.core.component.ComponentRuntime;
import library.version.LibraryVersion;
import library.version.LibraryVersionComponent;
import library.version.Registrable;
import library.version.VersionRegistrar;

/** The app's connection to its cloud services, with the components that serve them. */
public class CloudApp {
    static volatile CloudApp instance;

    public final CloudOptions options;
    public final ComponentRuntime components = new ComponentRuntime();
    public volatile boolean deleted;

    public CloudApp(Context context, CloudOptions options) {
        this.options = options;
        // Components get the application context, so none of them holds on to the caller's
        // context.
        Context appContext = context.getApplicationContext();
        components.add(Context.class, container -> appContext);
        // The database component reads the Context registered just above from the container.
        components.add(DbComponent.class, container -> new DbComponent(container.get(Context.class)));
        components.add(ExecutorComponent.class, HeartbeatRegistrar.INSTANCE);
        components.add(LibraryVersion.class, new LibraryVersionComponent("android-target-sdk",
                versionContext -> String.valueOf(versionContext.getApplicationInfo().targetSdkVersion)));
        components.add(Registrable.class, VersionRegistrar.INSTANCE);
    }

    /** Makes the default app from the context's resources and builds all its components. */
    public static CloudApp initializeApp(Context context) {
        CloudApp app = new CloudApp(context, new CloudOptions(context));
        app.components.initializeEagerComponents();
        // Published only after every component is built, so a reader of instance never sees an app
        // whose components are still being made.
        instance = app;
        return app;
    }

    public static CloudApp getInstance() {
        // Reads the volatile field once, so the null check and the return use the same app.
        CloudApp app = instance;
        if (app == null) {
            throw new IllegalStateException("Default CloudApp is not initialized in this process: "
                    + "CloudInitProvider must be registered in the manifest.");
        }
        return app;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("CloudApp was deleted");
        }
    }
}
