package lib.platform.core.component;

import java.util.Set;

/** Hands out components by the type they are registered under. */
public interface ComponentContainer {
    /** The first component of the type, or null when none is registered. */
    <T> T get(Class<T> type);

    /** Every component of the type. */
    <T> Set<T> setOf(Class<T> type);
}
