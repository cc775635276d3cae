/*
 * Supplies a HeartbeatExecutor to the component container, built from the container's Context and
 * its set of HeartbeatInfo entries. INSTANCE is one shared, stateless registrar.
 */
package heartbeat.executor;

import android.content.Context;

import lib.platform.core.component.ComponentContainer;
import lib.platform.core.component.ComponentRegistrar;

public final class HeartbeatRegistrar implements ComponentRegistrar {
    public static final HeartbeatRegistrar INSTANCE = new HeartbeatRegistrar();

    @Override
    public final Object createComponent(ComponentContainer container) {
        return new HeartbeatExecutor(container.get(Context.class), container.setOf(HeartbeatInfo.class));
    }
}
