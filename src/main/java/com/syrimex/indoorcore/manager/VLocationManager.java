/*
 * Bridges two asynchronous location requests to native code as RxJava Singles: finding the current
 * position and loading beacon floor data. Each request method serializes its request to bytes and
 * hands native code a new SingleSubject, which it also returns. Native code answers through the
 * static did… methods, passing back that subject, and the Companion decodes the bytes and
 * completes it. Error bytes take precedence over result bytes, and failures while decoding become
 * VError -9992. release goes straight to native code.
 */
package com.syrimex.indoorcore.manager;

import android.util.Log;

import com.syrimex.indoorcore.VError;
import com.syrimex.indoorcore.VcrIndoorCore;
import com.syrimex.indoorcore.model.Common;
import com.syrimex.indoorcore.model.Geo;
import com.syrimex.indoorcore.request.Request;

import java.util.Objects;

import io.reactivex.Single;

import io.reactivex.subjects.SingleSubject;

public final class VLocationManager implements VcrIndoorCore.VLocationInterface {
    private static final String TAG = "VLocationManager";
    public static final Companion Companion = new Companion();

    private final native void nativeRelease();

    private final native void nativeFindCurrentLocation(byte[] request, Object callbackJava);

    private final native void nativeSetBeaconFloorData(byte[] request, Object callbackJava);

    @Override
    public void release() {
        nativeRelease();
    }

    @Override
    public Single<Geo.ICLatLngFloor> findCurrentLocation(Request.ICFindCurrentLocationRequest reqInfo) {
        // The subject is passed as the native callback object and also returned. The Single
        // signals only after native code calls didFindCurrentLocation with it.
        SingleSubject<Geo.ICLatLngFloor> subject = SingleSubject.create();
        nativeFindCurrentLocation(reqInfo.toByteArray(), subject);
        return subject;
    }

    @Override
    public Single<Integer> setBeaconFloorData(Request.ICSetBeaconDataRequest reqInfo) {
        SingleSubject<Integer> subject = SingleSubject.create();
        nativeSetBeaconFloorData(reqInfo.toByteArray(), subject);
        return subject;
    }

    // Called from native code; userData is the subject passed to the native request
    public static final void didFindCurrentLocation(byte[] userArr, byte[] errorArr, Object userData) {
        Companion.didFindCurrentLocation(userArr, errorArr, userData);
    }

    public static final void didSetBeaconFloorData(byte[] userArr, byte[] errorArr, Object userData) {
        Companion.didSetBeaconFloorData(userArr, errorArr, userData);
    }

    public static final class Companion {

        private Companion() {}

        public final void didFindCurrentLocation(byte[] userArr, byte[] errorArr, Object userData) {
            Log.d(TAG, "on didFindCurrentLocation " + errorArr.length + " userData " + userArr.length);
            // userData must be the SingleSubject created in findCurrentLocation, and the lengths
            // logged above require both arrays to be non-null.
            SingleSubject<Geo.ICLatLngFloor> subject = (SingleSubject<Geo.ICLatLngFloor>) userData;
            try {
                // There are three outcomes. A decoded ICError when errorArr has bytes, a decoded
                // ICLatLngFloor when only userArr has bytes, and VError -9991 when both arrays are
                // empty.
                if (errorArr.length != 0) {
                    Common.ICError error = Common.ICError.parseFrom(errorArr);
                    Log.d(TAG, "on didFindCurrentLocation - emit errorCode:" + error.getCode());
                    subject.onError(new VError(error.getCode(), error.getMsg()));
                } else if (userArr.length != 0) {
                    Geo.ICLatLngFloor info = Geo.ICLatLngFloor.parseFrom(userArr);
                    subject.onSuccess(info);
                } else {
                    Log.e(TAG, "didFindCurrentLocation should not happen");
                    subject.onError(new VError(-9991, "Should not happen"));
                }
            } catch (Exception ex) {
                Log.e(TAG, "didFindCurrentLocation error:", ex);
                // The caught exception's message becomes the VError message; the exception itself
                // is only logged.
                subject.onError(new VError(-9992, Objects.requireNonNull(ex.getMessage())));
            }
        }

        public final void didSetBeaconFloorData(byte[] userArr, byte[] errorArr, Object userData) {
            Log.d(TAG, "on didSetBeaconFloorData " + errorArr.length + " userData " + userArr.length);
            SingleSubject<Integer> subject = (SingleSubject<Integer>) userData;
            try {
                if (errorArr.length != 0) {
                    Common.ICError error = Common.ICError.parseFrom(errorArr);
                    Log.d(TAG, "on didSetBeaconFloorData - emit errorCode:" + error.getCode());
                    subject.onError(new VError(error.getCode(), error.getMsg()));
                } else {
                    // There is no empty-result check here. Any call with an empty errorArr parses
                    // userArr and emits its count as an Integer.
                    Common.ICCount info = Common.ICCount.parseFrom(userArr);
                    subject.onSuccess(info.getCount());
                }

            }  catch (Exception ex) {
                Log.e(TAG, "didSetBeaconFloorData error:", ex);
                subject.onError(new VError(-9992, Objects.requireNonNull(ex.getMessage())));
            }
        }
    }

}
