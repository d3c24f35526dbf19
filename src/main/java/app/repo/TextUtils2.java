/*
 * Static helpers for building strings plus one event post: appendViewText appends what the view's
 * A method returns to the builder and gives back the builder's whole text, the concat helpers join
 * their arguments in order, and install posts a HideWaitingEvent to the given bus.
 */
package app.repo;

import androidx.recyclerview.widget.RecyclerView;

import app.core.EventBusHelper;
import events.HideWaitingEvent;

public final class TextUtils2 {

    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(view.A());
        return builder.toString();
    }

    /**
     * Java string concatenation renders nulls as text, so concatWithFragment with prefix a, a null
     * fragment and suffix b gives anullb.
     */
    public static String concatWithFragment(String prefix, androidx.fragment.app.o_2 fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static StringBuilder concatToBuilder(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }

    public static StringBuilder concatToBuilder3(String prefix, String inner, String suffix) {
        return new StringBuilder().append(prefix).append(inner).append(suffix);
    }

    public static void install(EventBusHelper eventBus) {
        eventBus.post(new HideWaitingEvent());
    }
}
