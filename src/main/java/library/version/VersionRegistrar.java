/*
 * Creates a LibraryVersionRegistry from every LibraryVersion in the container, together with the
 * shared LibraryRegistry instance.
 */
package library.version;

import lib.platform.core.component.ComponentContainer;
import lib.platform.core.component.ComponentRegistrar;

import java.util.Set;

public final class VersionRegistrar implements ComponentRegistrar {

    public static final VersionRegistrar INSTANCE = new VersionRegistrar();

    @Override
    public final Object createComponent(ComponentContainer container) {
        Set<LibraryVersion> versions = container.setOf(LibraryVersion.class);
        // Double-checked locking on LibraryRegistry.class: the volatile field is read again inside
        // the lock, so callers that race here still create just one registry.
        LibraryRegistry libraryRegistry = LibraryRegistry.instance;
        if (libraryRegistry == null) {
            synchronized (LibraryRegistry.class) {
                libraryRegistry = LibraryRegistry.instance;
                if (libraryRegistry == null) {
                    libraryRegistry = new LibraryRegistry();
                    LibraryRegistry.instance = libraryRegistry;
                }
            }
        }
        return new LibraryVersionRegistry(versions, libraryRegistry);
    }
}
