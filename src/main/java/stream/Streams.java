/*
 * Static helpers that wrap a stream as a Source and read a stream fully into a byte array.
 */
package stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Streams {
    public static Source source(InputStream in) {
        return new Source(in);
    }

    /** Reads the stream to its end, as InputStream.readAllBytes does from API 33 only. */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 only at the end of the stream, and reads of zero bytes add nothing;
        // closing in is left to the caller.
        for (int count; (count = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
