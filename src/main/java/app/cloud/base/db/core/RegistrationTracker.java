package app.cloud.base.db.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps each registration under its query, and a filtered one under its path's default query too. */
public class RegistrationTracker {
    public static final RegistrationTracker INSTANCE = new RegistrationTracker();

    public final Map<Registration, List<Registration>> registrations = new HashMap<>();
}
