package library.version;

/**
 * Marker interface implemented by {@link LibraryVersionRegistry}.
 */
public interface Registrable {
}
