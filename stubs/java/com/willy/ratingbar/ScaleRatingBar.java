// Stand-in for com.willy.ratingbar.ScaleRatingBar (SimpleRatingBar, served on JitPack only, which is
// not reachable here): a plain star-rating view with the members the app calls.
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

public class ScaleRatingBar extends android.widget.RatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
