/*
 * Claims http and https image URIs and loads them through the shared Downloader.
 */
package lib.image.loader;

import app.bitmap.RequestHandler;

import java.io.IOException;

import stream.Streams;

/** A {@link RequestHandler} for http(s) images, through the {@link Downloader}. */
public class NetworkRequestHandler extends RequestHandler {
    public final Downloader downloader;

    public NetworkRequestHandler(Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // A URI without a scheme gives null here and is refused.
        String scheme = data.uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        // Hands back the response stream, tagged NETWORK, for the Dispatcher to read and decode.
        return new Result(Streams.source(downloader.load(request.uri)), ImageLoader.LoadedFrom.NETWORK);
    }
}
