package library.version;

/**
 * Converts context to a version string
 *
 * @param <T> type of context to extract info from
 */
public interface VersionExtractor<T> {
    /**
     * Get a version string for the given context
     *
     * @param t context
     * @return version string
     */
    String extract(T t);
}
