/*
 * Resolves a remote polygon click to the polygon's stored name. It calls the shared polygon
 * listener with that name, the polygon's vertices as Coordinates, and one element that
 * CollectionsKt.pickElement selects from a second copy of those vertices.
 */
package maps;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;

import collections.CollectionsKt;
import collections.CollectionsSizeKt;
import delegate.ParcelHelper;
import maps.delegate.PolygonDelegate;
import maps.delegate.PolygonDelegateStub;
import maps.delegate.RemoteStub;
import functions.Function3;
import intrinsics.Intrinsics;
import lambda.Lambda;
import listeners.PolygonClickImpl;
import logging.Logger;
import model.PolygonWrapper;
import app.screens.ActionDispatcher;
import app.screens.MapManager;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class OnPolygonClickListenerStub extends RemoteStub implements OnPolygonClickListener {
    public OnPolygonClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override // maps.delegate.RemoteStub
    public final boolean dispatchTransaction(int parcel1Code, Parcel parcel1, Parcel parcel2) {
        if (parcel1Code != 1) {
            return false;
        }
        PolygonDelegate polygonDelegate = PolygonDelegateStub.asInterface(parcel1.readStrongBinder());
        ParcelHelper.checkInterface(parcel1);
        // As with markers, the name is found only if this new PolygonWrapper compares equal to the
        // one stored in the map manager.
        PolygonWrapper polygonWrapper = new PolygonWrapper(polygonDelegate);
        MapManager map = (MapManager) ((ActionDispatcher) ((PolygonClickImpl) this).dispatcher).target;
        Intrinsics.checkNotNullParameter(map, "this$0");
        Iterator it = map.getPolygons().keySet().iterator();
        Object obj;
        while (true) {
            // With no matching entry the name is null, yet the log line and the listener call
            // still happen with null.
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            String key = (String) obj;
            if (Intrinsics.areEqual(map.getPolygons().get(key), polygonWrapper)) {
                break;
            }
        }
        String polygonName = (String) obj;
        Logger.instance.d(androidx.recyclerview.widget.t_2.b("Polygon name: ", polygonName, " is clicked"));
        // polygonListener is also called by the map-click stub, where the third argument is the
        // click point rather than a value taken from the vertices.
        Lambda listener = map.polygonListener;
        Iterable pointList = polygonWrapper.getPoints();
        Intrinsics.checkNotNullExpressionValue(pointList, "it.points");
        ArrayList coordinates = new ArrayList<>(CollectionsSizeKt.collectionSizeOrDefault(pointList));
        for (LatLng latLng : (Iterable<LatLng>) pointList) {
            coordinates.add(new Coordinate(latLng.latitude, latLng.longitude));
        }
        // The points are read and converted a second time into an independent list, and that list
        // is what pickElement receives.
        Iterable pointListForCenter = polygonWrapper.getPoints();
        Intrinsics.checkNotNullExpressionValue(pointListForCenter, "it.points");
        ArrayList coordinatesForCenter = new ArrayList<>(CollectionsSizeKt.collectionSizeOrDefault(pointListForCenter));
        for (LatLng latLng2 : (Iterable<LatLng>) pointListForCenter) {
            coordinatesForCenter.add(new Coordinate(latLng2.latitude, latLng2.longitude));
        }
        ((Function3) listener).invoke(polygonName, coordinates, CollectionsKt.pickElement(coordinatesForCenter));
        parcel2.writeNoException();
        return true;
    }
}
