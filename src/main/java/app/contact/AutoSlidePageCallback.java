/*
 * Keeps a carousel's automatic advance in step with page changes. On every page selection it
 * cancels the fragment's pending slide runnable and schedules it again 5000 ms later, so the next
 * automatic move is timed from the latest selection.
 */
package app.contact;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class AutoSlidePageCallback extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment fragment;

    public AutoSlidePageCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    // Restarts the slide timer whenever the page changes
    @Override
    public final void onPageSelected(int position) {
        HomeFragment homeFragment = this.fragment;
        Handler handler = homeFragment.handler;
        if (handler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        Runnable runnable = homeFragment.runnable;
        if (runnable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("runnable");
            throw null;
        }
        // Removing first drops every queued post of this runnable, so repeated selections leave
        // one pending advance instead of stacking several. Both fragment fields must already be
        // initialized, or each access throws.
        handler.removeCallbacks(runnable);
        HomeFragment homeFragment2 = this.fragment;
        Handler handler2 = homeFragment2.handler;
        if (handler2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
        Runnable runnable2 = homeFragment2.runnable;
        if (runnable2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("runnable");
            throw null;
        }
        handler2.postDelayed(runnable2, 5000L);
    }
}
