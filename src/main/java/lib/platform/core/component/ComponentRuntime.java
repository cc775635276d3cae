/*
 * Keeps registrations as parallel lists of type and registrar. Each registrar's component is built
 * on demand and cached by registrar, so lookups by type and eager initialization share the same
 * instances.
 */
package lib.platform.core.component;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A container whose components are built by their registrars, each once, when first asked for. */
public class ComponentRuntime implements ComponentContainer {
    public final List<Class<?>> types = new ArrayList<>();
    public final List<ComponentRegistrar> registrars = new ArrayList<>();
    public final Map<ComponentRegistrar, Object> instances = new HashMap<>();

    /**
     * Not synchronized; CloudApp adds everything in its constructor, before any lookup.
     */
    public void add(Class<?> type, ComponentRegistrar registrar) {
        types.add(type);
        registrars.add(registrar);
    }

    /**
     * Synchronized so that concurrent lookups build a component once. A registrar that looks up
     * other components from createComponent re-enters on the same thread, which the lock allows.
     */
    public synchronized Object instance(ComponentRegistrar registrar) {
        Object instance = instances.get(registrar);
        if (instance == null) {
            instance = registrar.createComponent(this);
            instances.put(registrar, instance);
        }
        return instance;
    }

    /** Builds every component now. */
    public void initializeEagerComponents() {
        for (ComponentRegistrar registrar : registrars) {
            instance(registrar);
        }
    }

    @Override
    public <T> T get(Class<T> type) {
        Set<T> all = setOf(type);
        return all.isEmpty() ? null : all.iterator().next();
    }

    @Override
    public <T> Set<T> setOf(Class<T> type) {
        Set<T> all = new LinkedHashSet<>();
        for (int i = 0; i < types.size(); i++) {
            // Matches the registered type exactly, so a lookup by a subtype or supertype finds
            // nothing. A registrar added under two types yields one shared instance.
            if (types.get(i) == type) {
                all.add(type.cast(instance(registrars.get(i))));
            }
        }
        return all;
    }
}
