/*
 * Holds the process-wide instance, which VersionRegistrar creates lazily under a class lock.
 */
package library.version;

import java.util.HashSet;

public class LibraryRegistry {
    public static volatile LibraryRegistry instance;

    public LibraryRegistry() {
        new HashSet<>();
    }
}
