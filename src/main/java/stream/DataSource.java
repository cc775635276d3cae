/*
 * A single method that yields an InputStream; Source implements it over an already open stream.
 */
package stream;

import java.io.InputStream;

/** Bytes to be read once, such as an image's encoded data. */
public interface DataSource {
    InputStream inputStream();
}
