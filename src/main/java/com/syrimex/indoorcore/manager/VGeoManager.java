/*
 * Bridges asynchronous geo requests to native code as RxJava Singles: nearest-area lookup, loading
 * area and way-finding floor data, and starting a route. Each request method serializes its
 * request message to bytes, creates a SingleSubject, passes it to the native call as the callback
 * object and returns it. Native code later calls the matching static did… method with a result
 * byte array, an error byte array and that same subject. The Companion decodes the bytes and
 * completes the subject with a value or a VError. stopRouting and release call native code
 * directly and return nothing.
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

public final class VGeoManager implements VcrIndoorCore.VGeoInterface {
    private static final String TAG = "VGeoManager";
    public static final Companion Companion = new Companion();

    private final native void nativeStopRouting();

    private final native void nativeRelease();

    private final native void nativeFindNearestAreaList(byte[] request, Object callbackJava);

    private final native void nativeSetAreaFloorData(byte[] request, Object callbackJava);

    private final native void nativeSetWayFindingFloorData(byte[] request, Object callbackJava);

    private final native void nativeStartRouting(byte[] request, Object callbackJava);


    @Override
    public void stopRouting() {
        nativeStopRouting();
    }

    @Override
    public void release() {
        nativeRelease();
    }

    @Override
    public Single<Geo.ICAreaExtraList> findNearestAreaList(Request.ICFindNearestAreaListRequest reqInfo) {
        // The subject both receives the native answer and serves as the returned Single. A
        // SingleSubject keeps its one outcome, so a subscriber that arrives after native code has
        // answered still receives it.
        SingleSubject<Geo.ICAreaExtraList> subject = SingleSubject.create();
        nativeFindNearestAreaList(reqInfo.toByteArray(), subject);
        return subject;
    }

    @Override
    public Single<Integer> setAreaFloorData(Request.ICSetAreaDataRequest reqInfo) {
        SingleSubject<Integer> subject = SingleSubject.create();
        nativeSetAreaFloorData(reqInfo.toByteArray(), subject);
        return subject;
    }

    @Override
    public Single<Integer> setWayFindingFloorData(Request.ICSetWayFindingDataRequest reqInfo) {
        SingleSubject<Integer> subject = SingleSubject.create();
        nativeSetWayFindingFloorData(reqInfo.toByteArray(), subject);
        return subject;
    }

    @Override
    public Single<Geo.ICRoute> startRouting(Request.ICStartRoutingRequest reqInfo) {
        SingleSubject<Geo.ICRoute> subject = SingleSubject.create();
        nativeStartRouting(reqInfo.toByteArray(), subject);
        return subject;
    }

    // Called from native code; userData is the subject passed to the native request
    public static final void didFindNearestAreaList(byte[] userArr, byte[] errorArr, Object userData) {
        Companion.didFindNearestAreaList(userArr, errorArr, userData);
    }

    public static final void didSetAreaFloorData(byte[] userArr, byte[] errorArr, Object userData) {
        Companion.didSetAreaFloorData(userArr, errorArr, userData);
    }

    public static final void didSetWayFindingFloorData(byte[] userArr, byte[] errorArr, Object userData) {
        Companion.didSetWayFindingFloorData(userArr, errorArr, userData);
    }

    public static final void didStartRouting(byte[] userArr, byte[] errorArr, Object userData) {
        Companion.didStartRouting(userArr, errorArr, userData);
    }

    public static final class Companion {

        private Companion() {}

        public final void didFindNearestAreaList(byte[] userArr, byte[] errorArr, Object userData) {
            // Both lengths are read here, before the try, so both arrays are expected to be
            // non-null. An empty array means that side carries nothing.
            Log.d(TAG, "on didFindNearestAreaList " + errorArr.length + " userData " + userArr.length);
            // userData must be the SingleSubject created in findNearestAreaList for this request.
            SingleSubject<Geo.ICAreaExtraList> subject = (SingleSubject<Geo.ICAreaExtraList>) userData;
            try {
                // A non-empty error array takes precedence. With an 8-byte errorArr and a 40-byte
                // userArr, the subject still fails with the decoded code and message, and the
                // result bytes are never parsed.
                if (errorArr.length != 0) {
                    Common.ICError error = Common.ICError.parseFrom(errorArr);
                    Log.d(TAG, "on didFindNearestAreaList - emit errorCode:" + error.getCode());
                    subject.onError(new VError(error.getCode(), error.getMsg()));
                } else if (userArr.length != 0) {
                    Geo.ICAreaExtraList list = Geo.ICAreaExtraList.parseFrom(userArr);
                    subject.onSuccess(list);
                } else {
                    Log.e(TAG, "didFindNearestAreaList should not happen");
                    // Reached only when both arrays are empty. -9991 is negative, which VError
                    // documents as a library error rather than a platform one.
                    subject.onError(new VError(-9991, "Should not happen"));
                }
            } catch (Exception ex) {
                Log.e(TAG, "didFindNearestAreaList error:", ex);
                // Any exception thrown while decoding or emitting becomes a VError with code -9992
                // that carries the exception's message.
                subject.onError(new VError(-9992, Objects.requireNonNull(ex.getMessage())));
            }
        }

        public final void didSetAreaFloorData(byte[] userArr, byte[] errorArr, Object userData) {
            Log.d(TAG, "on didSetAreaFloorData " + errorArr.length + " userData " + userArr.length);
            SingleSubject<Integer> subject = (SingleSubject<Integer>) userData;
            try {
                if (errorArr.length != 0) {
                    Common.ICError error = Common.ICError.parseFrom(errorArr);
                    Log.d(TAG, "on didSetAreaFloorData - emit errorCode:" + error.getCode());
                    subject.onError(new VError(error.getCode(), error.getMsg()));
                } else {
                    // Unlike didFindNearestAreaList, there is no empty-result branch here.
                    // Whenever errorArr is empty, userArr is parsed as an ICCount, and only its
                    // count is emitted, unwrapped to an Integer.
                    Common.ICCount info = Common.ICCount.parseFrom(userArr);
                    subject.onSuccess(info.getCount());
                }
            } catch (Exception ex) {
                Log.e(TAG, "didSetAreaFloorData error:", ex);
                subject.onError(new VError(-9992, Objects.requireNonNull(ex.getMessage())));
            }
        }

        public final void didSetWayFindingFloorData(byte[] userArr, byte[] errorArr, Object userData) {
            Log.d(TAG, "on didSetWayFindingFloorData " + errorArr.length + " userData " + userArr.length);
            SingleSubject<Integer> subject = (SingleSubject<Integer>) userData;
            try {
                if (errorArr.length != 0) {
                    Common.ICError error = Common.ICError.parseFrom(errorArr);
                    Log.d(TAG, "on didSetWayFindingFloorData - emit errorCode:" + error.getCode());
                    subject.onError(new VError(error.getCode(), error.getMsg()));
                } else {
                    // This follows the same shape as didSetAreaFloorData: success emits only the
                    // count from the decoded ICCount.
                    Common.ICCount info = Common.ICCount.parseFrom(userArr);
                    subject.onSuccess(info.getCount());
                }

            }  catch (Exception ex) {
                Log.e(TAG, "didSetWayFindingFloorData error:", ex);
                subject.onError(new VError(-9992, Objects.requireNonNull(ex.getMessage())));
            }
        }

        public final void didStartRouting(byte[] userArr, byte[] errorArr, Object userData) {
            Log.d(TAG, "on didStartRouting " + errorArr.length + " userData " + userArr.length);
            SingleSubject<Geo.ICRoute> subject = (SingleSubject<Geo.ICRoute>) userData;
            try {
                if (errorArr.length != 0) {
                    Common.ICError error = Common.ICError.parseFrom(errorArr);
                    Log.d(TAG, "on didStartRouting - emit errorCode:" + error.getCode());
                    subject.onError(new VError(error.getCode(), error.getMsg()));
                } else {
                    // An empty errorArr sends userArr straight to ICRoute parsing. The route goes
                    // to the startRouting subscriber, a separate path from the route updates that
                    // VEventManager passes to delegates.
                    Geo.ICRoute info = Geo.ICRoute.parseFrom(userArr);
                    subject.onSuccess(info);
                }

            }  catch (Exception ex) {
                Log.e(TAG, "didStartRouting error:", ex);
                subject.onError(new VError(-9992, Objects.requireNonNull(ex.getMessage())));
            }
        }
    }

}
