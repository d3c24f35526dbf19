/*
 * Shows one promotion as a swipe-refreshable list whose rows arrive as event bus results. onCreate
 * reads the promotion id, center id and optional source from the intent extras, registers for
 * events, then calls loadPromotion. That method sends a promotion request and, when both the saved
 * center slug and centerId are set, a second request whose result fills the row after the
 * description. Each result handler compares the event's id with the id stored when its request was
 * made, ignoring answers that do not match. The handlers share data, headerIndex and the adapter,
 * so the final row order depends on which answer arrives first.
 */
package welrerix.retail.myvincom.preferential;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.ShopAdapter2;
import app.base.BaseActivity;
import app.base.ItemList;
import app.base.ShopItem;
import app.binding.RecyclerRefreshBinding;
import clicks.ErrorDialog;
import app.contact.PromotionItem;
import app.contact.PromotionRequest;
import app.core.PrefsStore;
import app.notification.FeedItemLoader;
import app.preferential.ui.PreferentialDataItem;
import app.preferential.ui.PreferentialResult;
import app.screens.AppActionDispatcher;
import app.util.text.PhoneUtils;

import app.events.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.promotion.ErrorMessage;

import kotlin.Unit;

import java.util.Objects;

import welrerix.retail.myvincom.shop.CategoryItem;

import vn.syrimex.welrerix.app.R;

public final class DetailPreferentialActivity extends BaseActivity {

    public String promotionId = "";
    public String centerId = "";
    public String sourceId = "";

    public RecyclerRefreshBinding binding;

    public CategoryItem descriptionItem;

    /**
     * Position of the description row: 0 until on(PromotionItem) gets non-blank text, then 1;
     * later rows go at headerIndex + 1.
     */
    public int headerIndex = 0;
    public static final int DEFAULT_POSITION = 0;

    public PromotionRequest promotionRequest;
    /**
     * Matched against event ids so only the latest promotion request is handled.
     */
    public Long promotionRequestId;
    public ShopAdapter2 adapter;
    public ItemList data;

    /**
     * Text of descriptionItem, reapplied to the list in onConfigurationChanged.
     */
    public String descriptionText = "";

    public String slugCenter;
    public Long detailRequestId;
    public ErrorDialog errorDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = RecyclerRefreshBinding.inflate(getLayoutInflater());
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                promotionId = bundle.getString("id", "");
            }
        }
        String center = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras().getString("1") : null;
        centerId = center == null ? "" : center;
        sourceId = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras().getString("2") : null;
        // The feed loader runs only when extra "2" is present and a non-blank access token is
        // stored.
        if (sourceId != null) {
            String accessToken = PrefsStore.getInstance(this).getStringOrDefault("ACCESS_TOKEN", "");
            if (accessToken == null) {
                accessToken = "";
            }
            if (PhoneUtils.isNotBlank(accessToken)) {
                new FeedItemLoader(sourceId, accessToken).load();
            }
        }

        setContentView(binding.getRoot());
        // Item list backing the recycler view
        data = new ItemList();
        // Setup recycler adapter
        RecyclerView.Adapter adapter = new ShopAdapter2(data);
        this.adapter = (ShopAdapter2) adapter;
        binding.recyclerView.setAdapter(adapter);
        // Load data
        app.core.EventBusHelper.getInstance().register(this);
        loadPromotion();


        binding.swipeRefresh.setColorSchemeColors(getColor(R.color.colorD2232A));
        binding.swipeRefresh.setRefreshing(false);
        // Refresh listener
        binding.swipeRefresh.setOnRefreshListener(new AppActionDispatcher(this, 11));
    }

    public final void loadPromotion() {
        // Old rows are cleared and headerIndex reset, so a swipe refresh rebuilds the list from
        // scratch.
        data.clearItems();
        headerIndex = 0;

        PromotionRequest promotionRequest = new PromotionRequest(promotionId, 735);
        this.promotionRequest = promotionRequest;
        // The id is captured before runOnPool so even a fast result already matches.
        promotionRequestId = promotionRequest.requestId;
        this.promotionRequest.runOnPool();


        slugCenter = PrefsStore.getInstance(this).getStringOrDefault("SLUG_CENTER", "");

        // The second request needs both the slug and centerId; without either, only the promotion
        // rows appear.
        if (PhoneUtils.isNotBlank(slugCenter) && PhoneUtils.isNotBlank(centerId)) {
            PromotionRequest request = new PromotionRequest(slugCenter, centerId, Integer.parseInt(promotionId));
            detailRequestId = request.requestId;
            request.runOnPool();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(PromotionItem event) {
        if (!Objects.equals(promotionRequestId, event.timestamp)) return;

        binding.swipeRefresh.setRefreshing(false);

        // A lone existing row is kept aside, because setting index 0 replaces it; it is put back
        // after the header rows.
        ShopItem destination = data.getSize() == 1 ? data.getItem(0) : null;

        data.setItem(0, event);

        String description = event.label != null ? event.label : "";
        if (PhoneUtils.isNotBlank(event.note)) {
            // e.g. note "Sale" and label "50% off" give "<b>Sale</b><br/>50% off".
            description = "<b>" + event.note
                    + "</b><br/>" + event.label;
        }

        if (PhoneUtils.isNotBlank(description)) {
            // With a description at index 1 the kept row goes to 2; with a blank description
            // headerIndex stays 0 and the kept row goes to 1.
            headerIndex = 1;
            descriptionItem = new CategoryItem(description, 43);
            String content = descriptionItem.getItemId();
            descriptionText = content != null ? content : "";
            data.setItem(headerIndex, descriptionItem);

        }

        if (destination != null) {
            data.setItem(headerIndex + 1, destination);
        }

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(PreferentialResult event) {
        // detailRequestId is null when loadPromotion skipped the second request, so every such
        // event is ignored.
        if (detailRequestId == null || detailRequestId != event.timestamp) return;
        PreferentialDataItem preferentialDataItem = new PreferentialDataItem(event.items);

        // Lands after the description when on(PromotionItem) ran first, otherwise at index 1.
        data.setItem(headerIndex + 1, preferentialDataItem);
        adapter.notifyDataSetChanged();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ErrorMessage event) {
        if (promotionRequestId == null || !java.util.Objects.equals(promotionRequestId, event.requestId)) return;
        binding.swipeRefresh.setRefreshing(false);

        String errorMessage = "";
        try {
            // A null id, or a lookup that throws, leaves the message empty.
            if (event.stringId != null) {
                errorMessage = getResources().getString(event.stringId);
            }
        } catch (Exception ignored) {
        }

        // A new dialog is built only when none is currently showing, so repeated errors never
        // stack dialogs; its action restarts the app.
        if (errorDialog == null) {
            errorDialog = new ErrorDialog(this, errorMessage, () -> {
                restartApp();
                return Unit.INSTANCE;
            });
        } else if (!errorDialog.isShowing()) {
            errorDialog = new ErrorDialog(this, errorMessage, () -> {
                restartApp();
                return Unit.INSTANCE;
            });
        } else {
            return;
        }

        errorDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        // Only stops the refresh spinner; the list is not touched.
        binding.swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


        // Only when a description exists, it is reinserted at headerIndex and the adapter is asked
        // to redraw that row.
        if (descriptionItem != null) {
            data.setDescription(descriptionText);
            data.setItem(headerIndex, descriptionItem);
            adapter.showMessage(headerIndex);
        }
    }

    @Override
    public final void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        super.onDestroy();
    }
}
