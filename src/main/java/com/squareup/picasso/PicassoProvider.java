/*
 * Stores the provider's context in a static field when the process starts; the field stays null
 * until onCreate runs.
 */
package com.squareup.picasso;

import android.content.Context;

import support.core.StartupProvider;

/** Keeps the app's context for the image loader; started with the process from the manifest. */
public class PicassoProvider extends StartupProvider {
    public static Context context;

    @Override
    public boolean onCreate() {
        context = getContext();
        return true;
    }
}
