/*
 * The unchecked error for bad paths, URLs, reads and conversions.
 */
package app.cloud.base.db;

public class DbException extends RuntimeException {
    public DbException(String message) {
        super(message);
    }
}
