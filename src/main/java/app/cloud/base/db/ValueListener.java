/*
 * Both callbacks do nothing by default, and Repository delivers them on the main thread.
 */
package app.cloud.base.db;

/** Told a node's value, or why it could not be read. */
public interface ValueListener {
    default void onDataChange(DataSnapshot snapshot) {
    }

    default void onCancelled(DbException error) {
    }
}
