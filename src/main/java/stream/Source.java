/*
 * Wraps an already open InputStream and returns that same instance on every inputStream call;
 * Streams.source builds it.
 */
package stream;

import java.io.InputStream;

/** A {@link DataSource} over an open stream. */
public final class Source implements DataSource {
    public final InputStream in;

    public Source(InputStream in) {
        this.in = in;
    }

    @Override
    public InputStream inputStream() {
        return in;
    }
}
