/*
 * Routes a swipe-to-refresh gesture to one of several screens, picked by the index stored with the
 * target. The listener holds only that pair. On a refresh it casts the target to the type the
 * index expects, resets the screen's page counter where it has one, and starts that screen's
 * first-page request. Index 15 reloads the shop detail instead, and index 9 re-requests the stored
 * center.
 */
package app.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.contact.CenterDetailRequest;
import app.contact.ContactFragment;
import app.contact.PromotionRequest;
import app.contact.StorePromotionsRequest;
import app.contentlinks.NewsListRequest;
import app.core.PrefsStore;
import app.notification.NotificationRequest;
import app.notify.PromoNotifyFragment;
import app.trend.ui.TrendRequest;
import welrerix.retail.myvincom.news.NewsActivity;
import welrerix.retail.myvincom.news.SearchNewsActivity;
import welrerix.retail.myvincom.preferential.PreferentialActivity;
import welrerix.retail.myvincom.shop.DetailShopActivity;
import welrerix.retail.myvincom.trend.SearchTrendActivity;

/**
 * Pull-to-refresh of several screens; the index given with the screen picks it. Each one starts
 * again from page 1 and asks for that page.
 */
public final class NotifyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Must be the type the index expects. A mismatched pair throws ClassCastException when the
     * user refreshes.
     */
    public final Object target;
    public final int index;

    public NotifyRefreshListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onRefresh() {
        // An index with no case, such as 14 or 16, does nothing on refresh.
        switch (index) {
            case 9: {
                // Contact tab: the stored center again.
                ContactFragment fragment = (ContactFragment) target;
                PrefsStore prefs = PrefsStore.getInstance(fragment.getContext());
                // With no PrefsStore instance the center id falls back to "", so a request is
                // still sent. No page counter is reset here.
                new CenterDetailRequest(prefs != null ? prefs.getStringOrDefault("CENTER_ID", "") : "").execute();
                return;
            }
            case 10: {
                NewsActivity activity = (NewsActivity) target;
                // The counter is set back before the page-"1" request goes out, so the counter and
                // the requested page agree.
                activity.page = 1;
                new NewsListRequest(activity.slugCenter, "", "1").execute();
                return;
            }
            case 11: {
                SearchNewsActivity activity = (SearchNewsActivity) target;
                activity.currentPage = 1;
                // Unlike the plain news list, the search screen sends its current query and slug
                // again, so the refreshed first page keeps the same filter.
                new NewsListRequest(activity.slug, activity.query, "1").execute();
                return;
            }
            case 12: {
                // Promotion notifications tab.
                PromoNotifyFragment fragment = (PromoNotifyFragment) target;
                fragment.page = 1;
                new NotificationRequest(fragment.accessToken, "promotion", "1").send();
                return;
            }
            case 13: {
                PreferentialActivity activity = (PreferentialActivity) target;
                activity.page = 1;
                // Calling equals on the constant makes a null source take the else branch instead
                // of throwing.
                if ("bds".equals(activity.source)) {
                    new StorePromotionsRequest(activity.centerSlug, activity.secondaryParam, activity.extraParamB, "1").runOnPool();
                } else {
                    PrefsStore prefs = PrefsStore.getInstance(activity);
                    // Here a missing PrefsStore gives null, not "", as the center slug.
                    new PromotionRequest(prefs != null ? prefs.getStringOrDefault("SLUG_CENTER", "") : null, "1").runOnPool();
                }
                return;
            }
            case 15:
                ((DetailShopActivity) target).loadShopData();
                return;
            case 17: {
                SearchTrendActivity activity = (SearchTrendActivity) target;
                // Same pattern as the news search: page back to 1, then the same slug and query
                // for page "1".
                activity.currentPage = 1;
                new TrendRequest(activity.slugCenter, activity.query, "1").execute();
                return;
            }
        }
    }
}
