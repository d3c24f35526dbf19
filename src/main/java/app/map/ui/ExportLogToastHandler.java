/*
 * Ignores its argument and shows a long toast saying the log export finished into the sdcard
 * Download folder.
 */
package app.map.ui;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExportLogToastHandler extends Lambda implements Function1 {
    public final VHMMapFragment navFragment;

    public ExportLogToastHandler(VHMMapFragment navFragment) {
        super(1);
        this.navFragment = navFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // requireContext throws IllegalStateException if the fragment is not attached when this
        // runs.
        Toast.makeText(this.navFragment.requireContext(), "Export log complete in sdcard/Download", Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
