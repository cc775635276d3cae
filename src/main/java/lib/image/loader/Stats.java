/*
 * Gives the loader's statistics a reference to its memory cache.
 */
package lib.image.loader;

/** The loader's statistics, kept over its memory cache. */
public class Stats {
    public final Cache cache;

    public Stats(Cache cache) {
        this.cache = cache;
    }
}
