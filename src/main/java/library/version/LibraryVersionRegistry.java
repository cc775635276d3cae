/*
 * Iterates a set of library versions in its constructor and reads each entry's library name and
 * version through the abstract getters.
 */
package library.version;

import java.util.Iterator;
import java.util.Set;

public class LibraryVersionRegistry implements Registrable {

    public LibraryVersionRegistry(Set<LibraryVersion> versions, LibraryRegistry libraryRegistry) {
        Iterator<LibraryVersion> iterator = versions.iterator();
        while (iterator.hasNext()) {
            LibraryVersion version = iterator.next();
            version.getLibraryName();
            version.getVersion();
            iterator.hasNext();
        }
    }
}
