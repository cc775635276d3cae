/*
 * Ties a ValueListener to a repo and a query. copyFor keeps the listener and repo but points at
 * another query, so the same listener can also be kept under a path's default query.
 */
package app.cloud.base.db.core;

import app.cloud.base.db.ValueListener;
import app.cloud.base.db.core.view.QueryTarget;

public class ValueRegistration extends Registration {
    public final Repository repo;
    public final ValueListener listener;
    public final QueryTarget query;

    public ValueRegistration(Repository repo, ValueListener listener, QueryTarget query) {
        this.repo = repo;
        this.listener = listener;
        this.query = query;
    }

    @Override
    public QueryTarget getQuerySpec() {
        return query;
    }

    @Override
    public Registration copyFor(QueryTarget query) {
        return new ValueRegistration(repo, listener, query);
    }
}
