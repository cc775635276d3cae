// Stand-in for Lottie's animation view (a renderer, not rebuilt here): a plain ImageView that shows
// the placeholder drawable its layout gives.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {
    /**
     * Ignores the lottie attributes that the library's view reads.
     */
    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
