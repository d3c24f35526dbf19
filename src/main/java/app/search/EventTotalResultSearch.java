/*
 * Wraps the per-category result counts that GlobalSearchRequest posts on the event bus once a
 * search reply is read, before the items of the requested type are parsed.
 */
package app.search;


import kotlin.jvm.internal.Intrinsics;

public final class EventTotalResultSearch {
    public final TotalCountResultSearch totalCount;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("EventTotalResultSearch(totalCount=");
        sb.append(this.totalCount);
        sb.append(')');
        return sb.toString();
    }

    public EventTotalResultSearch(TotalCountResultSearch totalCountResultSearch) {
        this.totalCount = totalCountResultSearch;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof EventTotalResultSearch) && Intrinsics.areEqual(this.totalCount, ((EventTotalResultSearch) other).totalCount);
    }

    @Override
    public final int hashCode() {
        // Delegates to TotalCountResultSearch, whose hash covers only the four per-category
        // counts.
        return this.totalCount.hashCode();
    }
}
