package stream;

import java.io.InputStream;

public final class Streams {
    public static Source source(InputStream in) {
        return new Source(in);
    }
}
