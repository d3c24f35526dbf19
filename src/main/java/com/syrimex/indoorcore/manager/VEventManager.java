/*
 * Passes events from native indoor-core code to registered listeners. init creates the listener
 * list and hands this manager to native code. Native code later passes the manager back as
 * userData to the static didReceiveEvent, which forwards to the Companion singleton. The Companion
 * decodes the payload by event type and calls each listener that is still reachable. Listeners are
 * held through WeakReference, so registering one does not keep it alive. init must run first,
 * because until then addDelegate and removeDelegate find no list and return without doing
 * anything.
 */
package com.syrimex.indoorcore.manager;

import android.util.Log;

import com.syrimex.indoorcore.VcrIndoorCore;
import com.syrimex.indoorcore.model.Common;
import com.syrimex.indoorcore.model.Event;
import com.syrimex.indoorcore.model.Geo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class VEventManager implements VcrIndoorCore.VEventInterface {
    public static final Companion Companion = new Companion();
    private static final String TAG = "VEventManager";
    /**
     * Stays null until init. Entries whose listener has been garbage-collected remain in the list
     * and are skipped during dispatch.
     */
    private ArrayList<WeakReference<VEventDelegate>> pDelegates;

    public interface VEventDelegate {
        /**
         * This method is used for demonstrating how to receive the callback
         *
         * @param cnt demonstration data
         */
        default void handleDummyEvent(Common.ICCount cnt) {}

        /**
         *  This method is used to notify when IC SDK update the route status
         *
         * @param route the route between source to destionation coordinate
         */
        default void handleRouteUpdated(Geo.ICRoute route) {}

        /** The default bodies under the names Kotlin gives them (Java implementers call these). */
        final class DefaultImpls {
            public static void handleDummyEvent(VEventDelegate delegate, Common.ICCount cnt) {}

            public static void handleRouteUpdated(VEventDelegate delegate, Geo.ICRoute route) {}
        }
    }

    @Override
    public void init() {
        // A second init replaces the list, which drops every delegate added before it.
        pDelegates = new ArrayList<>();
        // Native code keeps this object and returns it as userData in didReceiveEvent.
        nativeRegisterCallback(this);
    }

    private final native void nativeRegisterCallback(Object userData);

    @Override
    public void addDelegate(VEventDelegate delegate) {
        if (delegate == null) {
            return;
        }
        ArrayList<WeakReference<VEventDelegate>> delegates = pDelegates;
        if (delegates == null) {
            return;
        }
        try {
            // Duplicates are found by identity, so adding the same object twice leaves one entry.
            // A distinct but equal object is added again.
            for (WeakReference<VEventDelegate> iter : delegates) {
                if (iter.get() == delegate) {
                    return;
                }
            }
            delegates.add(new WeakReference<>(delegate));
        } catch (Exception ex) {
            Log.e("EventManager", "error addDelegate", ex);
        }
    }

    @Override
    public void removeDelegate(VEventDelegate delegate) {
        if (delegate == null) {
            return;
        }
        ArrayList<WeakReference<VEventDelegate>> delegates = pDelegates;
        if (delegates == null) {
            return;
        }
        WeakReference<VEventDelegate> iter;
        try {
            Iterator<WeakReference<VEventDelegate>> delegateIter = delegates.iterator();
            while (delegateIter.hasNext()) {
                iter = delegateIter.next();
                if (iter.get() == delegate) {
                    // Only the first match is removed. The method returns at once so the iterator
                    // never advances over the changed list, which would throw
                    // ConcurrentModificationException.
                    delegates.remove(iter);
                    return;
                }
            }
        } catch (Exception ex) {
            Log.e("EventManager", "error removeDelegate", ex);
        }
    }

    /**
     * Call by JNI/C++ layer whenever any event callback received. This is companion object
     * to help simulate static function to for JNI perspective.
     */
    public static final void didReceiveEvent(int type, byte[] dataArray, Object userData) {
        // JNI calls this static entry point, which forwards to the Companion singleton.
        Companion.didReceiveEvent(type, dataArray, userData);
    }

    public static final class Companion {

        private Companion() {}

        public final void didReceiveEvent(int type, byte[] dataArray, Object userData) {
            Log.d(TAG, "on didReceiveEvent type = " + type);
            VEventManager eventManager = (VEventManager) userData;
            ArrayList<WeakReference<VEventDelegate>> delegates;
            try {
                // get delegates to callback
                delegates = eventManager.pDelegates;
                if (delegates != null) {
                    Log.d(TAG, "do callback functions delegateCount= " + delegates.size());
                    for (WeakReference<VEventDelegate> delegate : delegates) {
                        VEventDelegate d = delegate.get();
                        if (d != null) {
                            // The type code is compared with enum ordinals, so native code must
                            // number event types in ICEventType order. The payload is parsed again
                            // for each live delegate. Because the catch sits outside the loop, an
                            // exception from parsing or from one handler stops delivery to the
                            // delegates after it.
                            if (type == Event.ICEventType.IC_EVENT_TYPE_DUMMY.ordinal()) {
                                Common.ICCount dummyData = Common.ICCount.parseFrom(dataArray);
                                d.handleDummyEvent(dummyData);
                            } else if (type == Event.ICEventType.IC_EVENT_TYPE_ROUTE_UPDATED.ordinal()) {
                                Geo.ICRoute remainRoute = Geo.ICRoute.parseFrom(dataArray);
                                d.handleRouteUpdated(remainRoute);
                            } else {
                                // An unknown type is logged once per live delegate and otherwise
                                // ignored.
                                Log.d(TAG, "get IC_EVENT_TYPE_UNSPECIFIED");
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, "error didReceiveEvent", ex);
            }
        }
    }
}
