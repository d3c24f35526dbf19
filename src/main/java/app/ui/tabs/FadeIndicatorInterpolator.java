/*
 * Switches a tab indicator between tabs by fading. Below offset 0.5 it takes the start tab's
 * bounds, and from 0.5 the end tab's, with alpha from z6.a_2.a over each half range.
 */
package app.ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class FadeIndicatorInterpolator extends com.google.android.material.tabs.a_2 {
    @Override
    public final void b(TabLayout tabLayout, View startView, View endView, float offset, Drawable drawable) {
        float alpha;
        if (offset < 0.5f) {
            alpha = z6.a_2.a(1.0f, 0.0f, 0.0f, 0.5f, offset);
        } else {
            alpha = z6.a_2.a(0.0f, 1.0f, 0.5f, 1.0f, offset);
        }
        RectF bounds = com.google.android.material.tabs.a_2.a(tabLayout, offset < 0.5f ? startView : endView);
        drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
        // Alpha is scaled to the 0–255 range and truncated, so 0.5 gives 127.
        drawable.setAlpha((int) (alpha * 255.0f));
    }
}
