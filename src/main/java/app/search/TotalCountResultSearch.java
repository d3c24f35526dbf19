/*
 * Holds the result counts for stores, promotions, news and trends from one search reply, plus
 * their sum computed once at construction. Equality and hashing cover only the four counts, since
 * total follows from them.
 */
package app.search;

import app.util.InstallationsComponents;

public final class TotalCountResultSearch {
    public final int total;
    public final int totalNews;
    public final int totalPromotion;
    public final int totalStore;
    public final int totalTrend;

    @Override
    public final int hashCode() {
        // Folds the counts in store, promotion, news, trend order through
        // InstallationsComponents.hashStep with multiplier 31, adding the trend hash last.
        return Integer.hashCode(this.totalTrend) + InstallationsComponents.hashStep(this.totalNews, InstallationsComponents.hashStep(this.totalPromotion, Integer.hashCode(this.totalStore) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TotalCountResultSearch(totalStore=");
        sb.append(this.totalStore);
        sb.append(", totalPromotion=");
        sb.append(this.totalPromotion);
        sb.append(", totalNews=");
        sb.append(this.totalNews);
        sb.append(", totalTrend=");
        return InstallationsComponents.appendIntAndClose(sb, this.totalTrend, ')');
    }

    public TotalCountResultSearch(int totalStore, int totalPromotion, int totalNews, int totalTrend) {
        this.totalStore = totalStore;
        this.totalPromotion = totalPromotion;
        this.totalNews = totalNews;
        this.totalTrend = totalTrend;
        // The sum uses int arithmetic, so counts whose sum exceeds Integer.MAX_VALUE wrap to a
        // negative total.
        this.total = totalStore + totalPromotion + totalNews + totalTrend;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TotalCountResultSearch)) {
            return false;
        }
        TotalCountResultSearch totalCountResultSearch = (TotalCountResultSearch) other;
        // total is left out, because equal counts always give an equal total.
        return this.totalStore == totalCountResultSearch.totalStore && this.totalPromotion == totalCountResultSearch.totalPromotion && this.totalNews == totalCountResultSearch.totalNews && this.totalTrend == totalCountResultSearch.totalTrend;
    }
}
