/*
 * Scan point listener whose callback ignores every point it receives.
 */
package callbacks;

import scanner.PointListener;
import scanner.ScanPoint;

public final class PointSink implements PointListener {

    @Override
    public final void onPointFound(ScanPoint point) {}
}
