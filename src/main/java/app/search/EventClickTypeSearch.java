/*
 * Carries a tapped search-type model and its list position as a value object.
 * SearchItemClickListener posts it on the event bus for type-0 items, and equality over both
 * fields lets receivers compare two clicks by content.
 */
package app.search;

import app.util.InstallationsComponents;

import kotlin.jvm.internal.Intrinsics;

public final class EventClickTypeSearch {
    public final TypeSearchHomeModel typeSearchHomeModel;
    public final int position;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EventClickTypeSearch(typeSearchHomeModel=");
        sb.append(this.typeSearchHomeModel);
        sb.append(", position=");
        return InstallationsComponents.appendIntAndClose(sb, this.position, ')');
    }

    public EventClickTypeSearch(TypeSearchHomeModel typeSearchHomeModel, int i) {
        this.typeSearchHomeModel = typeSearchHomeModel;
        this.position = i;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EventClickTypeSearch)) {
            return false;
        }
        EventClickTypeSearch eventClickTypeSearch = (EventClickTypeSearch) other;
        // Compares the models first, null-safe, and compares positions only when the models are
        // equal.
        return !Intrinsics.areEqual(this.typeSearchHomeModel, eventClickTypeSearch.typeSearchHomeModel) ? false : this.position == eventClickTypeSearch.position;
    }

    @Override
    public final int hashCode() {
        // Computes model hash times 31 plus position; e.g. model hash 2 and position 3 give 65.
        return Integer.hashCode(this.position) + (this.typeSearchHomeModel.hashCode() * 31);
    }
}
