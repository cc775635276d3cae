/*
 * Runs initializeApp with the provider's context; until that has happened, CloudApp.getInstance
 * throws.
 */
package app.cloud.base;

import support.core.StartupProvider;

/** Initializes the default {@link CloudApp} when the process starts; registered in the manifest. */
public class CloudInitProvider extends StartupProvider {
    @Override
    public boolean onCreate() {
        CloudApp.initializeApp(getContext());
        return true;
    }
}
