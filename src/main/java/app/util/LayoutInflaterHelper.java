package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.EventBusHelper;
import app.events.RefreshEvent;

/**
 * Small shared helpers: inflating a row layout into its parent, starting a StringBuilder, and
 * telling list screens that a request has ended (a {@link RefreshEvent} stops their spinner).
 */
public final class LayoutInflaterHelper {

    private LayoutInflaterHelper() {
    }

    /** Inflates layout with the context of parent; the root is attached to root when attach is true. */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder startHtml(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Posts the "request finished or failed" event on bus. */
    public static void notifyFailure(EventBusHelper bus) {
        bus.post(new RefreshEvent());
    }

    public static void postFailure(EventBusHelper bus) {
        bus.post(new RefreshEvent());
    }

    public static void dismiss(EventBusHelper bus) {
        bus.post(new RefreshEvent());
    }

    public static void unregister(EventBusHelper bus) {
        bus.post(new RefreshEvent());
    }

    public static void startBuilder(EventBusHelper bus) {
        bus.post(new RefreshEvent());
    }
}
