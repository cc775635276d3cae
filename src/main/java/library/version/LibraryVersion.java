/*
 * Abstract pair of a library name and a version. AutoValue_LibraryVersion is its value-based
 * implementation.
 */
package library.version;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class LibraryVersion {

    @Nonnull
    public abstract String getLibraryName();

    @Nonnull
    public abstract String getVersion();
}
