/*
 * Declares the polyline calls exposed over binder: points, holes, color, width, z-index, geodesic
 * flag, pattern clearing, removal and remote equality.
 */
package maps.delegate;

import android.os.IInterface;

import java.util.List;

import javax.annotation.Nullable;

public interface PolylineDelegate extends IInterface {
    boolean equalsRemote(@Nullable PolylineDelegate iPolylineDelegate);

    int getColor();

    void setGeodesic(boolean z);

    void setWidth(float f);

    void setZIndex(float f);

    void setHoles(@Nullable List list);

    void remove();

    void setPoints(List list);

    void setColor(int color);

    void clearPattern();
}
