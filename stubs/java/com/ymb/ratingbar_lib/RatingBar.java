// Stand-in for com.ymb.ratingbar_lib.RatingBar, a third-party rating view that no reachable
// registry serves: a plain star-rating view with the members the app calls.
package com.ymb.ratingbar_lib;

import android.content.Context;
import android.util.AttributeSet;

public class RatingBar extends android.widget.RatingBar {
    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
