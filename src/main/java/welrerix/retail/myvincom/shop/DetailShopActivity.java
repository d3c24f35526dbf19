/*
 * Shows one shop's detail screen as a vertical list of rows held in itemList and drawn by
 * ShopDetailAdapter. onCreate reads the shop id and source extras, wires the refresh gesture and
 * toolbar, then calls loadShopData, which clears the list and sends the store detail request and,
 * when a center and source are known, a promotion request. Replies come back as EventBus events
 * handled on the main thread. The detail and promotion handlers drop any reply whose request id
 * differs from the one last stored in detailRequestId or promotionRequestId. A login-required
 * event opens a login screen for result code 101, and a matching result in onActivityResult
 * fetches the detail again.
 */
package welrerix.retail.myvincom.shop;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.base.ItemList;
import app.base.ShopItem;
import app.binding.SearchSuggestBinding;
import androidx.databinding.DataBindingUtil;
import layouts.ToolbarBinding;
import app.clicks.ClickDispatcher;
import clicks.FinishDialog;
import app.clicks.FinishEvent;
import app.clicks.NavigationClickListener;
import androidx.core.app.ActivityCompat;
import app.core.EventBusHelper;
import app.core.PrefsStore;
import notification.LoginPromptDialog;
import app.preferential.ui.PreferentialDataItem;
import app.contact.PromotionRequest;
import app.shop.ShopDetailAdapter;
import app.shop.StoreDetailRequest;
import app.shop.StoreItem;
import app.shop.StoreReviewRequest;
import app.util.text.PhoneUtils;

import app.events.RefreshEvent;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.event.StoreInfoEvent;
import app.promotion.PromotionList;
import app.ui.contact.RatingItem;
import shopevent.LoginRequiredEvent;
import shopevent.ShopRequestEvent;
import app.shop.StoreDetailEvent;
import app.shop.StoreLoadEvent;

import welrerix.retail.myvincom.account.LoginActivity;

import kotlin.Unit;

import java.util.HashMap;

/**
 * Row layout by index: the store at 0, the brand content row at headerPosition, the rating row at
 * itemPosition, then promotions or the kept item just after it.
 */
public final class DetailShopActivity extends BaseActivity {

    /**
     * Brand content row; kept so onConfigurationChanged can put its label back.
     */
    public CategoryItem addressItem;
    public ShopDetailAdapter adapter;
    /**
     * Label of addressItem, or "" when the label is null.
     */
    public String address = "";
    public SearchSuggestBinding binding;

    public ItemList itemList;
    /**
     * Index of the brand content row: 1 when the store has brand content, otherwise whatever
     * loadShopData last reset it to.
     */
    public int headerPosition = 0;
    /**
     * Id of the latest detail request; StoreDetailEvent and StoreLoadEvent replies with another id
     * are ignored.
     */
    public Long detailRequestId;

    /**
     * Index of the rating row, always one past headerPosition after a detail reply.
     */
    public int itemPosition = 0;
    /**
     * Id of the latest promotion request; stays null when no promotion request was sent, so every
     * PromotionList is then ignored.
     */
    public Long promotionRequestId;
    /**
     * Read from preferences in onCreate, or set to the fixed fallback pair when either coordinate
     * is missing or cannot be parsed.
     */
    public Double latitude;

    public Double longitude;
    /**
     * From the "id" extra; may be null when the extra is absent.
     */
    public String shopId;

    /**
     * From the "1" extra, "" when absent; the promotion request is only sent when this is not
     * blank.
     */
    public String source = "";

    /**
     * Brand logo from the latest detail reply, reused when StoreInfoEvent rebuilds the rating row.
     */
    public String brandLogo;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Runs on first create and on every swipe refresh. The position counters are reset with the
     * list so that row indexes are rebuilt from zero. The Authorization header is only added when
     * a non-empty token is stored. Both branches store the request id before execute so the reply
     * can be matched.
     */
    public final void loadShopData() {
        itemList.clearItems();
        headerPosition = 0;
        itemPosition = 0;
        Context baseContext = this.getBaseContext();
        PrefsStore prefs;
        // shared preferences store, created on first use
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(baseContext);
            }
            prefs = PrefsStore.instance;
        }
        String token = null;
        if (prefs != null) {
            token = prefs.getStringOrDefault("ACCESS_TOKEN", "");
        }

        // Registered before the first request: the reply may come before onStart.
        EventBusHelper.getInstance().register(this);
        if (token != null && token.length() > 0) {
            HashMap headers = new HashMap();
            headers.put("Authorization", "Bearer " + token);
            StoreDetailRequest request = new StoreDetailRequest(shopId);
            detailRequestId = request.requestId;
            request.headers = headers;
            request.execute();
        } else {
            StoreDetailRequest request = new StoreDetailRequest(shopId);
            detailRequestId = request.requestId;
            request.execute();
        }

        PrefsStore centerPrefs;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(this);
            }
            centerPrefs = PrefsStore.instance;
        }
        String centerId = null;
        if (centerPrefs != null) {
            centerId = centerPrefs.getStringOrDefault("SLUG_CENTER", "");
        }

        // Both the center slug and the source must be non-blank; otherwise promotionRequestId
        // keeps its old value.
        if (PhoneUtils.isNotBlank(centerId) && PhoneUtils.isNotBlank(source)) {
            PromotionRequest promotionRequest = new PromotionRequest(736, centerId, source, shopId == null ? "" : shopId);
            promotionRequestId = promotionRequest.requestId;
            promotionRequest.execute();
        }

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handle(FinishEvent event) {
        super.handle(event);
        (binding.swipeRefresh).setRefreshing(false);
        StoreDetailRequest request = new StoreDetailRequest(shopId);
        detailRequestId = request.requestId;
        request.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ShopRequestEvent event) {
        Context baseContext = this.getBaseContext();
        PrefsStore prefs;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(baseContext);
            }
            prefs = PrefsStore.instance;
        }
        String token = prefs != null ? prefs.getStringOrDefault("ACCESS_TOKEN", "") : null;

        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + token);

        StoreReviewRequest request = new StoreReviewRequest(shopId, event.id);
        request.headers = headers;
        request.execute();

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when the login screen is launched from
        // on(LoginRequiredEvent); only a result of 102 triggers the reload.
        if (requestCode == 101 && resultCode == 102) {
            Context baseContext = this.getBaseContext();
            PrefsStore prefs;
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) {
                    PrefsStore.instance = new PrefsStore(baseContext);
                }
                prefs = PrefsStore.instance;
            }
            String token = null;
            if (prefs != null) {
                token = prefs.getStringOrDefault("ACCESS_TOKEN", "");
            }

            if (token != null && token.length() > 0) {
                HashMap headers = new HashMap();
                headers.put("Authorization", "Bearer " + token);
                StoreDetailRequest request = new StoreDetailRequest(shopId);
                detailRequestId = request.requestId;
                request.headers = headers;
                request.execute();
            } else {
                // The id is stored so that this reply passes the id check like the others.
                StoreDetailRequest request = new StoreDetailRequest(shopId);
                detailRequestId = request.requestId;
                request.execute();
            }
        }


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchSuggestBinding inflated = DataBindingUtil.inflate(getLayoutInflater(), vn.syrimex.welrerix.app.R.layout.activity_detail_shop, null, false);
        binding = inflated;
        Intent intent = this.getIntent();
        String id = null;
        if (intent != null) {
            Bundle extras;
            if ((extras = intent.getExtras()) != null) {
                id = extras.getString("id");
            }
        }

        shopId = id;
        Intent sourceIntent = this.getIntent();
        String sourceExtra = null;
        if (sourceIntent != null) {
            Bundle extras;
            if ((extras = sourceIntent.getExtras()) != null) {
                sourceExtra = extras.getString("1");
            }
        }

        source = sourceExtra == null ? "" : sourceExtra;

        this.setContentView(binding.getRoot());
        binding.swipeRefresh.setColorSchemeColors(this.getColor(vn.syrimex.welrerix.app.R.color.colorD2232A));
        binding.swipeRefresh.setRefreshing(false);
        // A pull to refresh rebuilds the whole list through loadShopData.
        binding.swipeRefresh.setOnRefreshListener(this::loadShopData);
        ToolbarBinding include = ToolbarBinding.bind(binding.getRoot().findViewById(vn.syrimex.welrerix.app.R.id.include));
        include.toolbarTitle.setText(this.getString(vn.syrimex.welrerix.app.R.string.detail_shop));
        ImageView imgSearch = include.imgSearch;
        imgSearch.setVisibility(View.GONE);
        include.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 14));
        ItemList itemList = new ItemList();
        this.itemList = itemList;
        adapter = new ShopDetailAdapter(itemList);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.getBaseContext(), LinearLayoutManager.VERTICAL, false));
        (binding.recyclerView).setAdapter(adapter);
        loadShopData();
        // Asks for call permission up front; the result code 7961 is not handled in this class.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 7961);
        binding.layoutContent.setOnClickListener(new app.ui.listeners.ClickDispatcher(this, 17));

        PrefsStore latPrefs;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(this);
            }
            latPrefs = PrefsStore.instance;
        }
        String lat = null;
        if (latPrefs != null) {
            lat = latPrefs.getStringOrDefault("TTTM_LAT", "");
        }

        if (PhoneUtils.isNotBlank(lat)) {
            try {
                // A value that fails to parse is swallowed and leaves latitude null, which
                // triggers the fallback below.
                latitude = lat != null ? Double.valueOf(Double.parseDouble(lat)) : null;
            } catch (Exception e) {
            }
        }

        PrefsStore longPrefs;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(this);
            }
            longPrefs = PrefsStore.instance;
        }
        String longi = null;
        if (longPrefs != null) {
            longi = longPrefs.getStringOrDefault("TTTM_LONG", "");
        }

        if (PhoneUtils.isNotBlank(longi)) {
            try {
                longitude = longi != null ? Double.valueOf(Double.parseDouble(longi)) : null;
            } catch (Exception e) {
            }
        }

        // fall back to default coordinates when none are stored
        if (latitude == null || longitude == null) {
            latitude = 21.0227788;
            longitude = 105.8194541;
        }

        binding.layoutRoot.setOnClickListener(new ClickDispatcher(this, 20));
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(StoreInfoEvent event) {
        this.itemList.setItem(0, event.item);
        String rating = event.rating;
        if (rating != null) {
            float ratingValue = Float.parseFloat(rating);
            ItemList list = this.itemList;
            int position = this.itemPosition;
            synchronized (list) {
                if (list.items != null && position >= 0 && position < list.getSize()) {
                    list.items.remove(position);
                }
            }
            adapter.notifyDataSetChanged();
            this.itemList.setItem(itemPosition, new RatingItem(true, ratingValue, brandLogo));
        }

        adapter.notifyDataSetChanged();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(StoreLoadEvent event) {
        Long detailReqId = detailRequestId;
        long requestId = event.requestId;
        if (detailReqId == null || detailReqId.longValue() != requestId) {
            return;
        }
        binding.swipeRefresh.setRefreshing(false);
        // Adapts finish() to the Function0 callback that FinishDialog takes, returning Unit as
        // Kotlin callers expect.
        final class FinishActivityAction extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                DetailShopActivity.this.finish();
                return Unit.INSTANCE;
            }

            public FinishActivityAction() {
                super(0);
            }
        }

        FinishDialog dialog = new FinishDialog(this, new FinishActivityAction());
        dialog.show();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(StoreDetailEvent event) {
        Long detailReqId = detailRequestId;
        long requestId = event.requestId;
        if (detailReqId == null || detailReqId.longValue() != requestId) {
            return;
        }

        binding.swipeRefresh.setRefreshing(false);
        // a single existing item is kept and re-added after the rating row
        ShopItem shopInfo = null;
        if (itemList.getSize() == 1) {
            shopInfo = itemList.getItem(0);
        }

        StoreItem store = event.store;
        brandLogo = store.brandLogo;
        itemList.setItem(0, store);
        if (PhoneUtils.isNotBlank(event.store.brandContent)) {
            String brandContent = event.store.brandContent;
            headerPosition = 1;
            addressItem = new CategoryItem(brandContent, CategoryItem.CODE_FIRST);
            String label = addressItem.label;
            address = label == null ? "" : label;
            itemList.setItem(headerPosition, addressItem);
        }

        itemPosition = headerPosition + 1;
        // hasRating true with ratingByUser 4 gives a rating row of 4.0f. hasRating true with no
        // user rating sets a null row. Otherwise a row marked false with 0.0f is set.
        if (Boolean.TRUE.equals(event.store.hasRating)) {
            Integer ratingByUser = event.store.ratingByUser;
            RatingItem ratingItem;
            if (ratingByUser != null) {
                float userRating = ratingByUser.intValue();
                ratingItem = new RatingItem(true, userRating, event.store.brandLogo);
            } else {
                ratingItem = null;
            }

            itemList.setItem(itemPosition, ratingItem);
        } else {
            itemList.setItem(itemPosition, new RatingItem(false, 0.0F, event.store.brandLogo));
        }

        if (shopInfo != null) {
            // The kept item goes right after the rating row. This is the same index that
            // on(PromotionList) writes to.
            itemList.setItem(itemPosition + 1, shopInfo);
        }

        adapter.notifyDataSetChanged();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(PromotionList event) {
        Long promotionReqId = promotionRequestId;
        long requestId = event.requestId;
        if (promotionReqId == null || promotionReqId.longValue() != requestId) {
            return;
        }
        HashMap map = event.map;
        if (map.size() > 0) {
            int position = itemPosition + 1;
            itemList.setItem(position, new PreferentialDataItem(event.map));
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(RefreshEvent event) {

        (binding.swipeRefresh).setRefreshing(false);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(LoginRequiredEvent event) {
        final class OpenLoginAction extends Lambda implements Function0 {
            public OpenLoginAction() {
                super(0);
            }

            @Override
            public final Object invoke() {

                ComponentActivity activity = DetailShopActivity.this;
                Object[] extras = new Object[]{"datadetailshopactivity"};
                Intent intent = new Intent(activity, LoginActivity.class);
                // Each extra is stored under its index as the key, so the single value here goes
                // under key "0".
                for (int index = 0; index < extras.length; index++) {
                    intent.putExtra(String.valueOf(index), String.valueOf(extras[index]));
                }

                // Request code 101 is the one onActivityResult checks before reloading the detail.
                activity.startActivityForResult(intent, 101);
                return Unit.INSTANCE;
            }

        }

        LoginPromptDialog dialog = new LoginPromptDialog(this, new OpenLoginAction(), ReturnUnitAction.INSTANCE);
        dialog.show();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (addressItem != null) {
            addressItem.label = address;
            itemList.setItem(headerPosition, addressItem);
            adapter.notifyItemChanged(headerPosition);
        }

    }

}
