/*
 * One factory per component; ComponentRuntime calls it and caches what it returns per registrar.
 */
package lib.platform.core.component;

/** Builds one component from the others in its container. */
public interface ComponentRegistrar {
    Object createComponent(ComponentContainer container);
}
