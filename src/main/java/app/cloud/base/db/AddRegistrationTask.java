/*
 * Wraps one registration as a task for Repository.schedule, so the blocking server read in
 * addEventRegistration runs on the repo's single thread instead of the caller's.
 */
package app.cloud.base.db;

import app.cloud.base.db.core.ValueRegistration;

/** Attaches a registration to its reference's repo; run on the repo's thread. */
public class AddRegistrationTask implements Runnable {
    public final DbReference reference;
    public final ValueRegistration registration;

    public AddRegistrationTask(DbReference reference, ValueRegistration registration) {
        this.reference = reference;
        this.registration = registration;
    }

    @Override
    public void run() {
        reference.repo.addEventRegistration(registration);
    }
}
