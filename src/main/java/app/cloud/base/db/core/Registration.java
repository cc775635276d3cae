/*
 * Base of a listener's registration. It carries its query, the state flags read when results
 * arrive, and a copy for another query, which the tracker uses.
 */
package app.cloud.base.db.core;

import app.cloud.base.db.core.view.QueryTarget;

/** A listener's interest in a query, as the tracker keeps it. */
public abstract class Registration {
    public boolean registered;
    public boolean removed;
    public RegistrationTracker tracker;

    public abstract QueryTarget getQuerySpec();

    /** The same listener, on another query. */
    public abstract Registration copyFor(QueryTarget query);

    public boolean isRemoved() {
        return removed;
    }
}
