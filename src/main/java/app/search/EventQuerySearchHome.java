/*
 * Wraps a search query string as an event value whose equality and hashing both use that query.
 */
package app.search;

import app.util.InstallationsComponents;

import kotlin.jvm.internal.Intrinsics;

public final class EventQuerySearchHome {
    public String query;

    @Override
    public final String toString() {
        return InstallationsComponents.appendStringAndClose(new StringBuilder("EventQuerySearchHome(query="), this.query, ')');
    }

    public EventQuerySearchHome(String str) {
        // Null is rejected here, so equals and hashCode start from a non-null query; the field
        // stays public and writable, and both follow its current value.
        Intrinsics.checkNotNullParameter(str, "query");
        this.query = str;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof EventQuerySearchHome && Intrinsics.areEqual(this.query, ((EventQuerySearchHome) other).query));
    }

    @Override
    public final int hashCode() {
        return this.query.hashCode();
    }
}
