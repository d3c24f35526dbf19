/*
 * Declares the polygon calls exposed over binder: point and hole lists, fill color, clickability,
 * geodesic flag, stroke width, z-index, clearing calls, removal and remote equality.
 */
package maps.delegate;

import android.os.IInterface;

import java.util.List;

import javax.annotation.Nullable;

public interface PolygonDelegate extends IInterface {
    void clear();

    void clearFlag();

    void clearHoles();

    boolean equalsRemote(@Nullable PolygonDelegate iPolygonDelegate);

    int getFillColor();

    List getHoles();

    List getPoints();

    boolean isClickable();

    void remove();

    void setGeodesic(boolean z);

    void setStrokeWidth(float f);

    void setZIndex();
}
