/*
 * Long-press listener that arms the tap counter on the fragment's TestingViewModel. It resets the
 * count and records the start time that LocationButtonClick measures its ten- and twenty-second
 * windows from.
 */
package app.map.ui;

import android.view.View;

import app.navigation2.TestingViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class LongClickTestMode implements View.OnLongClickListener {
    public final VHMMapFragment fragment;

    public LongClickTestMode(VHMMapFragment vHMMapFragment) {
        this.fragment = vHMMapFragment;
    }
    @Override
    public final boolean onLongClick(View view) {
        TestingViewModel testingViewModel = this.fragment.testVM;
        if (testingViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("testVM");
            throw null;
        }
        // a long press starts counting the taps on the location button
        testingViewModel.isTapCounting = true;
        testingViewModel.tapCount = 0;
        testingViewModel.tapStartTime = System.currentTimeMillis();
        // Returning false means this listener does not consume the long press.
        return false;
    }

}
