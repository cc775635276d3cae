/*
 * Waits until shown holds, prints the title, each card's text and image state and any empty text,
 * then draws the decor view into an ARGB bitmap and writes it as a PNG. Unlike AppTest, it serves
 * no JSON and clears no singletons, so the app loads from whatever database URL its options hold.
 */
package com.weltazo.omanjob;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, not a test: launches Home_Actiivty with Robolectric as the host, prints what the
 * screen shows and saves it as target/home.png. Run by ./start, which first starts the database
 * stand-in.
 */
@RunWith(ProvidersRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void launch() throws Exception {
        Home_Actiivty home = Robolectric.buildActivity(Home_Actiivty.class).setup().get();
        // settle gives up silently, so the output shows whatever has loaded by then.
        AppTest.settle(() -> shown(home));
        System.out.println("Action bar: " + home.getActionBar().getTitle());
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            View card = home.recyclerView.getChildAt(i);
            boolean image = ((ImageView) card.findViewById(R.id.mImgVH)).getDrawable() != null;
            System.out.println("Card: " + ((TextView) card.findViewById(R.id.mWebTV)).getText()
                    + (image ? " (image shown)" : " (no image)"));
        }
        if (home.emptyTextView.getVisibility() == View.VISIBLE) {
            System.out.println("Shown: " + home.emptyTextView.getText());
        }
        View screen = home.getWindow().getDecorView();
        // Native graphics mode makes draw produce real pixels; the decor view's size comes from
        // the layout done by setup.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: target/home.png");
    }

    /** True once the list came and each shown card's image, where its URL is not blank, is set. */
    static boolean shown(Home_Actiivty home) {
        // && binds tighter than ||, so this is not shown while the adapter is missing, or while
        // jobs exist but no card is laid out yet; an empty job list with no cards counts as shown.
        if (home.webCardAdapter == null || home.recyclerView.getChildCount() == 0 && !home.jobList.isEmpty()) {
            return false;
        }
        for (int i = 0; i < home.recyclerView.getChildCount(); i++) {
            View card = home.recyclerView.getChildAt(i);
            // The adapter position maps the laid-out child to its job, because child index and
            // list index can differ after scrolling.
            String image = home.jobList.get(home.recyclerView.getChildAdapterPosition(card)).mImg;
            // Blank or missing image URLs expect no drawable, as with a card that has no mImg.
            if (image != null && !image.trim().isEmpty()
                    && ((ImageView) card.findViewById(R.id.mImgVH)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
