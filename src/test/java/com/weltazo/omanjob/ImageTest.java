/*
 * Checks image loading. Card images arrive from a local HTTP server and from assets into the
 * cache; RequestHandler derives decode options and sample sizes from a Request; and a
 * RequestHandler.Result must hold either a bitmap or a source, not both.
 */
package com.weltazo.omanjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import app.bitmap.RequestHandler;
import com.sun.net.httpserver.HttpServer;
import lib.image.loader.ImageLoader;
import lib.image.loader.Request;
import stream.Streams;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class ImageTest extends AppTest {
    /**
     * Image view inside the card at the given child position.
     */
    ImageView image(Home_Actiivty home, int card) {
        return home.recyclerView.getChildAt(card).findViewById(R.id.mImgVH);
    }

    @Test
    public void cardImagesArriveFromHttpAndAssetsAndNullLeavesItEmpty() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/assets/placeholder.png"));
        // Bound to loopback on a port the OS picks.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        images.createContext("/logo.png", exchange -> {
            // Giving the length up front makes the server send a fixed-length body instead of a
            // chunked one.
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        images.start();
        try {
            Home_Actiivty home = home("{\"a\":{\"mName\":\"Web\",\"mImg\":\"http://localhost:" + images.getAddress().getPort()
                    + "/logo.png\"},\"b\":{\"mName\":\"Asset\",\"mImg\":\"file:///android_asset/placeholder.png\"},"
                    + "\"c\":{\"mName\":\"None\"}}");
            // Card c has no mImg, so only cards 0 and 1 are waited on for a drawable.
            settle(() -> home.recyclerView.getChildCount() == 3
                    && image(home, 0).getDrawable() != null && image(home, 1).getDrawable() != null);
            for (int card = 0; card < 2; card++) {
                Bitmap bitmap = ((BitmapDrawable) image(home, card).getDrawable()).getBitmap();
                assertEquals(64, bitmap.getWidth());
                assertEquals(48, bitmap.getHeight());
            }
            // A job without mImg leaves its image view with no drawable.
            assertNull(image(home, 2).getDrawable());
            // One cache entry per loaded image, so the card without an image adds none.
            assertEquals(2, ImageLoader.singleton.cache.snapshot().size());
        } finally {
            // Stopped in finally so a failed assertion still frees the port.
            images.stop(0);
        }
    }

    @Test
    public void sampleSizeAndBitmapOptionsFollowTheRequest() {
        Request request = new Request(Uri.parse("http://localhost/a.png"));
        // With no flag, config or target size, createBitmapOptions returns null.
        assertNull(RequestHandler.createBitmapOptions(request));
        request.purgeable = true;
        request.config = Bitmap.Config.RGB_565;
        // purgeable and config alone give options that still decode the full image.
        BitmapFactory.Options options = RequestHandler.createBitmapOptions(request);
        assertFalse(options.inJustDecodeBounds);
        assertTrue(options.inPurgeable);
        assertEquals(Bitmap.Config.RGB_565, options.inPreferredConfig);

        request.targetWidth = 300;
        request.targetHeight = 200;
        options = RequestHandler.createBitmapOptions(request);
        // A target size turns on bounds-only decoding so the first pass reads just the dimensions.
        assertTrue(options.inJustDecodeBounds);
        // The target is 300x200 and the image 1000x800: floor(1000/300)=3 and floor(800/200)=4,
        // and the smaller, 3, is expected. The call also clears inJustDecodeBounds for the real
        // decode.
        RequestHandler.computeSampleSize(300, 200, 1000, 800, options, request);
        assertEquals(3, options.inSampleSize);
        assertFalse(options.inJustDecodeBounds);
        request.onlyScaleDown = true;
        // With onlyScaleDown the larger ratio, 4, is expected instead.
        RequestHandler.computeSampleSize(300, 200, 1000, 800, options, request);
        assertEquals(4, options.inSampleSize);
        // With a target width of 0, only the height ratio 800/200=4 remains.
        RequestHandler.computeSampleSize(0, 200, 1000, 800, options, request);
        assertEquals(4, options.inSampleSize);
        // With a target height of 0, only the width ratio 1000/300, floored to 3, remains.
        RequestHandler.computeSampleSize(300, 0, 1000, 800, options, request);
        assertEquals(3, options.inSampleSize);
        // A 300x100 image is not larger than 300x200 on either side, so no subsampling: 1.
        RequestHandler.computeSampleSize(300, 200, 300, 100, options, request);
        assertEquals(1, options.inSampleSize);
    }

    @Test
    public void resultHoldsExactlyOneOfBitmapOrSource() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        stream.Source source = Streams.source(new ByteArrayInputStream(new byte[0]));
        // A Result with neither a bitmap nor a source, or with both, fails with AssertionError.
        assertThrows(AssertionError.class, () -> new RequestHandler.Result(null, null, ImageLoader.LoadedFrom.DISK, 0));
        assertThrows(AssertionError.class, () -> new RequestHandler.Result(bitmap, source, ImageLoader.LoadedFrom.DISK, 0));
        assertNotNull(new RequestHandler.Result(bitmap, null, ImageLoader.LoadedFrom.NETWORK, 0).bitmap);
        // The two-argument constructor takes a source only.
        assertEquals(source, new RequestHandler.Result(source, ImageLoader.LoadedFrom.DISK).source);
    }
}
