/*
 * Registers a component that produces a LibraryVersion for one library. The name fixed at
 * construction is paired with a version string that the extractor derives from the container's
 * Context. If the extractor returns null, creation throws NullPointerException.
 */
package library.version;

import android.content.Context;

import lib.platform.core.component.ComponentContainer;
import lib.platform.core.component.ComponentRegistrar;

public final class LibraryVersionComponent implements ComponentRegistrar {

    public final String libraryName;
    public final VersionExtractor<Context> versionExtractor;

    public LibraryVersionComponent(String libraryName, VersionExtractor<Context> versionExtractor) {
        this.libraryName = libraryName;
        this.versionExtractor = versionExtractor;
    }

    @Override
    public final Object createComponent(ComponentContainer container) {
        return new AutoValue_LibraryVersion(
                this.libraryName, this.versionExtractor.extract(container.get(Context.class)));
    }
}
