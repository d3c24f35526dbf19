package app.repo;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.core.EventBusHelper;
import ui.waiting.HideWaitingEvent;

/**
 * Small string helpers plus one event post; none of them check for null arguments.
 */
public final class TextUtils2 {

    /**
     * Appends the RecyclerView's exception label (itself, its adapter, layout manager and context)
     * to the builder, which is changed in place, and returns the whole builder contents.
     */
    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(' ').append(view).append(", adapter:").append(view.getAdapter())
                .append(", layout:").append(view.getLayoutManager()).append(", context:").append(view.getContext());
        return builder.toString();
    }

    /**
     * The fragment is turned into text by string concatenation, so a null fragment becomes "null".
     */
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static StringBuilder concatToBuilder(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }

    public static StringBuilder concatToBuilder3(String prefix, String inner, String suffix) {
        return new StringBuilder().append(prefix).append(inner).append(suffix);
    }

    /**
     * Posts a HideWaitingEvent on the bus each time it is called.
     */
    public static void install(EventBusHelper eventBus) {
        eventBus.post(new HideWaitingEvent());
    }
}
