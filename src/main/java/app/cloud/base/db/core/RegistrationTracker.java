/*
 * One process-wide map, shared through INSTANCE, from registrations to their query lists. remove
 * locks the map itself, so other code that changes the map needs the same lock.
 */
package app.cloud.base.db.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Keeps each registration under its query, and a filtered one under its path's default query too. */
public class RegistrationTracker {
    public static final RegistrationTracker INSTANCE = new RegistrationTracker();

    public final Map<Registration, List<Registration>> registrations = new HashMap<>();

    /** Drops the registration from each query that keeps it, and each query left with none. */
    public void remove(Registration registration) {
        synchronized (registrations) {
            // Scans every list and drops emptied lists through the iterator, so the map isn't
            // changed behind the loop. For example, lists [r1, r2] and [r1] become [r2] and
            // nothing once r1 is removed.
            Iterator<List<Registration>> lists = registrations.values().iterator();
            while (lists.hasNext()) {
                List<Registration> list = lists.next();
                if (list.remove(registration) && list.isEmpty()) {
                    lists.remove();
                }
            }
        }
    }
}
