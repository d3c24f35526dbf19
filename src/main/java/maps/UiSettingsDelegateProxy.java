/*
 * Client-side binder proxy for the remote map UI settings. Each setter sends one fixed int flag
 * under its own transaction code and expects no result. The value is hard-wired in each method, so
 * callers cannot choose it.
 */
package maps;

import android.os.IBinder;
import android.os.Parcel;

import delegate.ParcelHelper;
import maps.delegate.RemoteProxy;

public final class UiSettingsDelegateProxy extends RemoteProxy implements UiSettingsDelegate {
    public UiSettingsDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override // maps.UiSettingsDelegate
    public final void setCompassEnabled() {
        Parcel parcelObtainRequest = obtainRequest();
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The compass setter sends 1 under code 3, while the gesture setters below send 0 under
        // codes 6, 16 and 2.
        parcelObtainRequest.writeInt(1);
        transactVoid(3, parcelObtainRequest);
    }

    @Override // maps.UiSettingsDelegate
    public final void setRotateGesturesEnabled() {
        Parcel parcelObtainRequest = obtainRequest();
        ClassLoader classLoader = ParcelHelper.classLoader;
        // Each transaction code selects the remote setting, so the codes must not be swapped
        // between methods.
        parcelObtainRequest.writeInt(0);
        transactVoid(6, parcelObtainRequest);
    }

    @Override // maps.UiSettingsDelegate
    public final void setTiltGesturesEnabled() {
        Parcel parcelObtainRequest = obtainRequest();
        ClassLoader classLoader = ParcelHelper.classLoader;
        parcelObtainRequest.writeInt(0);
        transactVoid(16, parcelObtainRequest);
    }

    @Override // maps.UiSettingsDelegate
    public final void setZoomGesturesEnabled() {
        Parcel parcelObtainRequest = obtainRequest();
        ClassLoader classLoader = ParcelHelper.classLoader;
        parcelObtainRequest.writeInt(0);
        transactVoid(2, parcelObtainRequest);
    }
}
