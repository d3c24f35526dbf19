/*
 * Moves a tab indicator between two tabs with separately eased edges. It takes the bounds that
 * a_2.a gives for the start and end views, passes each horizontal edge's start, end and own
 * fraction to z6.a_2.b, and keeps the drawable's current top and bottom.
 */
package app.ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class ElasticIndicatorInterpolator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View startView, View endView, float offset, Drawable drawable) {
        RectF startBounds = com.google.android.material.tabs.a_2.a(tabLayout, startView);
        RectF endBounds = com.google.android.material.tabs.a_2.a(tabLayout, endView);
        boolean movingRight = startBounds.left < endBounds.left;
        // At offset 0.5, sin is about 0.707 and 1 - cos about 0.293. Moving right, the right edge
        // gets 0.707 and the left edge 0.293. Both fractions are 0 at offset 0 and 1 at offset 1.
        float sin = (float) Math.sin((offset * 3.141592653589793d) / 2.0d);
        float cos = (float) (1.0d - Math.cos((offset * 3.141592653589793d) / 2.0d));
        // the leading edge moves ahead of the trailing edge, stretching the indicator
        float leftFraction = movingRight ? cos : sin;
        float rightFraction = movingRight ? sin : cos;
        drawable.setBounds(z6.a_2.b((int) startBounds.left, (int) endBounds.left, leftFraction), drawable.getBounds().top, z6.a_2.b((int) startBounds.right, (int) endBounds.right, rightFraction), drawable.getBounds().bottom);
    }
}
