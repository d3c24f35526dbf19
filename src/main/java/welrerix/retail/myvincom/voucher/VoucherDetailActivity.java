/*
 * Shows one voucher's details in a refreshable list and switches between a content view and an
 * error view. onCreate binds the layout, reads the voucher id and display options from the
 * launching intent's extras, registers with the event bus and calls loadVouchers. loadVouchers
 * resets the screen and starts a VoucherDetailRequest whose requestId it remembers. The reply
 * arrives as a VoucherEvent on the main thread, and only a reply with the remembered requestId
 * fills the list: the voucher row, then an optional shop row, then an optional location row.
 * EmptyStateEvent and ApiErrorEvent2 switch to the error layout, and RefreshEvent only stops the
 * pull-to-refresh spinner.
 */
package welrerix.retail.myvincom.voucher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import app.base.BaseActivity;
import app.base.ItemList;
import app.base.ItemListAdapter;
import databinding.VoucherDetailBinding;
import app.clicks.ActionClickListener;
import kotlin.collections.ArraysKt;
import app.events.RefreshEvent;
import app.notification.ItemClickListener;
import layouts.ToolbarBinding;
import app.core.PrefsStore;
import app.voucher.VoucherDetailRequest;
import app.beacon.AppTaskHandler;
import app.util.text.PhoneUtils;
import app.util2.ViewUtils;
import androidx.viewbinding.ViewBindings;
import vouchers.EmptyStateEvent;
import app.core.EventBusHelper;
import app.voucher.ui.ApiErrorEvent2;
import app.voucher.ui.VoucherEvent;
import vouchers.VoucherListAdapter;
import vouchers.VoucherLocation;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import welrerix.retail.myvincom.shop.CategoryItem;

import vn.syrimex.welrerix.app.R;

import java.util.List;

/**
 * The screen alternates between two states. loadVouchers and the VoucherEvent handler show the
 * list and hide voucherEmptyContainer, while showErrorState does the reverse. The binding, data
 * and adapter fields are shared by every method and are all assigned in onCreate.
 */
public final class VoucherDetailActivity extends BaseActivity {
    /**
     * Assigned once in onCreate. Every method reads it through this field and throws if it is
     * still unset, so no handler may run before onCreate has assigned it.
     */
    public VoucherDetailBinding binding;
    public VoucherListAdapter adapter;
    /**
     * Holds the request started by the latest loadVouchers call.
     */
    public VoucherDetailRequest voucherRequest;
    /**
     * Copied from the latest request. on(VoucherEvent) ignores any reply whose id differs, so a
     * reply that belongs to an earlier request cannot overwrite the rows.
     */
    public Long requestId;
    public String voucherId = "";
    /**
     * Taken from the extra "1" and left as an empty string when that extra is absent.
     */
    public String extraValue = "";
    /**
     * Optional extra "3", which may stay null. It is copied onto each accepted VoucherEvent before
     * that event is stored as row 0.
     */
    public String sourceTag;
    /**
     * Parsed from the extra "2". The value 1 selects the hotline layout without the use-now
     * button. Any other value, including the default 0, shows the use-now button.
     */
    public int displayMode;
    /**
     * Position of the shop row. The voucher always occupies position 0, so this is 1 when
     * termsApply is not blank and stays 0 when there is no shop row.
     */
    public int shopState;
    /**
     * Position of the location row. It is always shopState + 1 after a reply.
     */
    public int dataIndex;
    public ItemList data;
    /**
     * The most recently built shop row. onConfigurationChanged uses it to put that row back in the
     * list.
     */
    public CategoryItem shop;
    /**
     * Key that onConfigurationChanged passes to removeByKey before it inserts the shop row again.
     */
    public String shopName = "";
    public static final int DEFAULT_VALUE = 0;

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and without attaching, so it becomes visible
        // only through setContentView below.
        View view = getLayoutInflater().inflate(R.layout.activity_voucher_detail, null, false);
        VoucherDetailBinding binding = null;
        // Each required child view is looked up in turn; missingId holds the one checked last
        int missingId = R.id.bottomContainer;
        ConstraintLayout bottomContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.bottomContainer);
        if (bottomContainer != null) {
            missingId = R.id.contactHotline;
            TextView contactHotline = (TextView) ViewBindings.findChildViewById(view, R.id.contactHotline);
            if (contactHotline != null) {
                missingId = R.id.imgArrowRight;
                if (ViewBindings.findChildViewById(view, R.id.imgArrowRight) != null) {
                    missingId = R.id.imgEmpty;
                    if (ViewBindings.findChildViewById(view, R.id.imgEmpty) != null) {
                        missingId = R.id.imgQuestion;
                        if (ViewBindings.findChildViewById(view, R.id.imgQuestion) != null) {
                            missingId = R.id.includeToolbar;
                            View includeToolbar = ViewBindings.findChildViewById(view, R.id.includeToolbar);
                            if (includeToolbar != null) {
                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(includeToolbar);
                                missingId = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                                if (recyclerView != null) {
                                    missingId = R.id.swipeRefresh;
                                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefresh);
                                    if (swipeRefresh != null) {
                                        missingId = R.id.textUseNow;
                                        TextView textUseNow = (TextView) ViewBindings.findChildViewById(view, R.id.textUseNow);
                                        if (textUseNow != null) {
                                            missingId = R.id.useNowContainer;
                                            ConstraintLayout useNowContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.useNowContainer);
                                            if (useNowContainer != null) {
                                                missingId = R.id.voucherEmptyContainer;
                                                ConstraintLayout voucherEmptyContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.voucherEmptyContainer);
                                                if (voucherEmptyContainer != null) {
                                                    missingId = R.id.voucherEmptyText;
                                                    if (ViewBindings.findChildViewById(view, R.id.voucherEmptyText) != null) {
                                                        missingId = R.id.voucherProblem;
                                                        ConstraintLayout voucherProblem = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.voucherProblem);
                                                        if (voucherProblem != null) {
                                                            // Reached only when every lookup succeeded.
                                                            // imgArrowRight, imgEmpty, imgQuestion and
                                                            // voucherEmptyText must exist, but they are not kept
                                                            // in the binding.
                                                            binding = new VoucherDetailBinding((ConstraintLayout) view, bottomContainer,
                                                                    contactHotline, toolbarBinding, recyclerView, swipeRefresh, textUseNow,
                                                                    useNowContainer, voucherEmptyContainer, voucherProblem);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (binding == null) {
            // Example: if swipeRefresh is absent, missingId was last set to R.id.swipeRefresh, and
            // getResourceName gives its full package:id/swipeRefresh name for the message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = binding;

        // If the intent or its extras are missing, voucherId and extraValue stay empty and
        // displayMode stays 0.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // When "id" is absent, voucherId is an empty string, and that empty string is
                // still sent in the request.
                String string = bundle.getString("id", "");
                Intrinsics.checkNotNullExpressionValue(string, "bundle.getString(ActivityViewManager.ID, \"\")");
                this.voucherId = string;

                String string2 = bundle.getString("1", "");
                Intrinsics.checkNotNullExpressionValue(string2, "bundle.getString(\"1\", \"\")");
                this.extraValue = string2;

                // Integer.parseInt throws NumberFormatException for a non-numeric value, which
                // ends onCreate. For example, "1" gives displayMode 1.
                String string3 = bundle.getString("2", "0");
                Intrinsics.checkNotNullExpressionValue(string3, "bundle.getString(\"2\", \"0\")");
                this.displayMode = Integer.parseInt(string3);

                this.sourceTag = bundle.getString("3", null);
            }
        }

        // Here binding is the local variable that was assigned and checked above, so neither this
        // check nor the later ones in onCreate can throw.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(binding.rootView);

        // data and adapter must exist before loadVouchers runs. That method clears data and would
        // throw if the list were still unset.
        this.data = new ItemList();

        VoucherListAdapter adapter = new VoucherListAdapter(this.data);
        this.adapter = adapter;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.recyclerView.setAdapter(adapter);

        // The request is started before the waiting dialog is shown. If a result arrives early, it
        // is still handled on the main thread after onCreate returns.
        // Registered before the first load, whose reply can come before onStart; onStart finds it registered.
        EventBusHelper.getInstance().register(this);
        loadVouchers();
        // The waiting dialog is closed later, either by the VoucherEvent handler after it fills
        // the rows or by showErrorState.
        showWaitingDialog();

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.swipeRefresh.setColorSchemeColors(getColor(R.color.colorD2232A));

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The spinner is switched off, so only the waiting dialog is visible during the first
        // load.
        binding.swipeRefresh.setRefreshing(false);

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The pull-to-refresh listener is attached last, after the first load has already started.
        binding.swipeRefresh.setOnRefreshListener(new AppTaskHandler(this, 16));
    }

    /**
     * Shows the list, hides the empty view and the use-now button, clears the rows, and starts a
     * new request whose reply is matched by requestId.
     */
    public final void loadVouchers() {
        VoucherDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View voucherEmptyContainer = binding.voucherEmptyContainer;
        Intrinsics.checkNotNullExpressionValue(voucherEmptyContainer, "binding.voucherEmptyContainer");
        voucherEmptyContainer.setVisibility(View.GONE);

        VoucherDetailBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View swipeRefresh = binding2.swipeRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefresh, "binding.swipeRefresh");
        swipeRefresh.setVisibility(View.VISIBLE);

        VoucherDetailBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View useNowContainer = binding3.useNowContainer;
        Intrinsics.checkNotNullExpressionValue(useNowContainer, "binding.useNowContainer");
        useNowContainer.setVisibility(View.GONE);

        ItemList containerList = this.data;
        if (containerList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        // The previous reply's rows are dropped and both positions are reset, so the next reply
        // rebuilds the list starting from position 0.
        containerList.clearItems();

        this.shopState = 0;
        this.dataIndex = 0;

        PrefsStore store;
        // PrefsStore is created lazily under a class lock, so all callers share one instance.
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(this);
            }
            store = PrefsStore.instance;
        }
        // If the store or the stored token is missing, an empty token is used and the request
        // still starts.
        String token = store != null ? store.getStringOrDefault("ACCESS_TOKEN", "") : null;
        if (token == null) token = "";

        VoucherDetailRequest request = new VoucherDetailRequest(token, this.voucherId);
        this.voucherRequest = request;
        // The reply carries this id, and only a reply with this id is accepted by
        // on(VoucherEvent).
        this.requestId = request.requestId;

        VoucherDetailRequest localRequest = this.voucherRequest;
        // The result is not returned here. The screen changes only when the resulting events reach
        // the handlers below.
        if (localRequest != null) {
            localRequest.runOnPool();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("voucherRequest");
        throw null;
    }

    /**
     * Builds the rows from a reply. It runs on the main thread, so it can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(VoucherEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");

        // areEqual compares the boxed Long values and treats two nulls as equal. A reply to any
        // other request is dropped without touching the views or the waiting dialog.
        if (!Intrinsics.areEqual(this.requestId, event.requestId)) {
            return;
        }

        VoucherDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.swipeRefresh.setRefreshing(false);

        VoucherDetailBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View swipeRefresh = binding2.swipeRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefresh, "binding.swipeRefresh");
        swipeRefresh.setVisibility(View.VISIBLE);

        VoucherDetailBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View voucherEmptyContainer = binding3.voucherEmptyContainer;
        Intrinsics.checkNotNullExpressionValue(voucherEmptyContainer, "binding.voucherEmptyContainer");
        voucherEmptyContainer.setVisibility(View.GONE);

        // The mode is written onto the event before the event is stored as row 0, so the stored
        // row carries the same mode that is chosen for the screen here.
        event.useNowMode = this.displayMode == 1;
        if (this.displayMode == 1) {
            VoucherDetailBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View useNowContainer = binding4.useNowContainer;
            Intrinsics.checkNotNullExpressionValue(useNowContainer, "binding.useNowContainer");
            useNowContainer.setVisibility(View.GONE);

            VoucherDetailBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // In mode 1 the bottom bar is flattened: it loses its elevation and gets a transparent
            // background.
            binding5.bottomContainer.setElevation(0.0f);

            VoucherDetailBinding binding6 = this.binding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding6.bottomContainer.setBackground(getDrawable(android.R.color.transparent));

            // A null mallPhone is treated as empty, and an empty value hides the hotline row in
            // the else branch below.
            String errorMessage = event.mallPhone;
            if (errorMessage == null) {
                errorMessage = "";
            }

            if (errorMessage.length() > 0) {
                VoucherDetailBinding binding7 = this.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View voucherProblem = binding7.voucherProblem;
                Intrinsics.checkNotNullExpressionValue(voucherProblem, "binding.voucherProblem");
                voucherProblem.setVisibility(View.VISIBLE);

                String prefix = getString(R.string.error_voucher);
                Intrinsics.checkNotNullExpressionValue(prefix, "getString(R.string.error_voucher)");

                SpannableString spannableString = new SpannableString(prefix + " " + errorMessage);

                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#2A66F4"));

                // The colored span covers only the appended text and skips the prefix and the
                // joining space. With a 12-character prefix and a 10-character number, the text is
                // 23 characters long, start is 13 and end is 23.
                int startIndex = prefix.length() + 1;
                int endIndex = prefix.length() + errorMessage.length() + 1;

                spannableString.setSpan(colorSpan, startIndex, endIndex, 33);

                VoucherDetailBinding binding8 = this.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding8.contactHotline.setText(spannableString);

                VoucherDetailBinding binding9 = this.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The row's click listener receives the same mallPhone string that the row
                // displays.
                binding9.voucherProblem.setOnClickListener(new app.contentlinks.ActionClickListener(this, errorMessage, 3));
            } else {
                VoucherDetailBinding binding10 = this.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View voucherProblem = binding10.voucherProblem;
                Intrinsics.checkNotNullExpressionValue(voucherProblem, "binding.voucherProblem");
                voucherProblem.setVisibility(View.GONE);
            }
        } else {
            // Any mode other than 1 hides the hotline row and shows the use-now button. The
            // button's click listener receives this event.
            VoucherDetailBinding binding11 = this.binding;
            if (binding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View voucherProblem = binding11.voucherProblem;
            Intrinsics.checkNotNullExpressionValue(voucherProblem, "binding.voucherProblem");
            voucherProblem.setVisibility(View.GONE);

            VoucherDetailBinding binding12 = this.binding;
            if (binding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View useNowContainer = binding12.useNowContainer;
            Intrinsics.checkNotNullExpressionValue(useNowContainer, "binding.useNowContainer");
            useNowContainer.setVisibility(View.VISIBLE);

            VoucherDetailBinding binding13 = this.binding;
            if (binding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding13.textUseNow.setText(getString(R.string.use_now));

            VoucherDetailBinding binding14 = this.binding;
            if (binding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding14.textUseNow.setOnClickListener(new ItemClickListener(this, event, 4));
        }

        // The voucher itself always goes to position 0.
        event.sourceTag = this.sourceTag;
        ItemList containerList = this.data;
        if (containerList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        containerList.setItem(0, event);

        // termsApply is used as the shop code. A null or blank value leaves shopState at 0 and
        // adds no shop row.
        String shopCode = event.termsApply;
        if (shopCode == null) {
            shopCode = "";
        }

        PhoneUtils phoneUtils = PhoneUtils.INSTANCE;
        if (PhoneUtils.isNotBlank(shopCode)) {
            this.shopState = 1;
            this.shop = new CategoryItem(shopCode, 43);
            String label = this.shop.getItemId();
            // shopName comes from the new row's item id and serves later as the key for removing
            // this row. A null id becomes an empty key.
            this.shopName = label == null ? "" : label;

            ItemList containerList2 = this.data;
            if (containerList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            containerList2.setItem(this.shopState, this.shop);
        }

        // Example: with a shop row, shopState is 1 and the location goes to position 2. Without a
        // shop row, it goes to position 1.
        this.dataIndex = this.shopState + 1;
        Number floor = event.placesApplyCount;
        // The location row is added only when placesApplyCount is present and above zero.
        if (floor != null) {
            int floorVal = floor.intValue();
            if (floorVal > 0) {
                String places = event.placesApply != null ? event.placesApply : "";
                // placesApply is parsed as a JSON array. Malformed JSON makes Gson throw, and
                // empty input yields null, which the check below turns into an exception. The
                // catch block absorbs both cases, so the list simply has no location row.
                try {
                    VoucherSectors[] parsed = new Gson().fromJson(places, VoucherSectors[].class);
                    Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(placesAp\u2026cherSectors>::class.java)");
                    List sectorsList = ArraysKt.toList(parsed);
                    if (!sectorsList.isEmpty()) {
                        // Only the first sector's mall and address are displayed. The whole JSON
                        // string is still passed into the location row.
                        String sectorMall = ((VoucherSectors) sectorsList.get(0)).getMall();
                        if (sectorMall == null) sectorMall = "";
                        String sectorAddr = ((VoucherSectors) sectorsList.get(0)).getAddress();
                        if (sectorAddr == null) sectorAddr = "";

                        VoucherLocation location = new VoucherLocation(this.voucherId, floorVal, sectorMall, sectorAddr, places);

                        ItemList containerList3 = this.data;
                        if (containerList3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("data");
                            throw null;
                        }
                        containerList3.setItem(this.dataIndex, location);
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        VoucherListAdapter adapter = this.adapter;
        if (adapter != null) {
            // The adapter is refreshed once, after all rows are set, and only then is the waiting
            // dialog closed.
            adapter.notifyDataSetChanged();
            hideWaiting_ProcessDialog();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Switches to the error layout: the empty view is shown, the list is hidden, and the use-now
     * button is relabelled to go home. Both EmptyStateEvent and ApiErrorEvent2 lead here.
     */
    public final void showErrorState() {
        VoucherDetailBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View voucherEmptyContainer = binding.voucherEmptyContainer;
        Intrinsics.checkNotNullExpressionValue(voucherEmptyContainer, "binding.voucherEmptyContainer");
        ViewUtils.show(voucherEmptyContainer);

        VoucherDetailBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View swipeRefresh = binding2.swipeRefresh;
        Intrinsics.checkNotNullExpressionValue(swipeRefresh, "binding.swipeRefresh");
        ViewUtils.hide(swipeRefresh);

        VoucherDetailBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View useNowContainer = binding3.useNowContainer;
        Intrinsics.checkNotNullExpressionValue(useNowContainer, "binding.useNowContainer");
        ViewUtils.show(useNowContainer);

        VoucherDetailBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The spinner is stopped, because a failed pull-to-refresh would otherwise keep spinning
        // over a hidden list.
        binding4.swipeRefresh.setRefreshing(false);

        VoucherDetailBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.textUseNow.setText(getString(R.string.go_to_home));

        VoucherDetailBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The button here and the toolbar's navigation icon below get listeners built with the
        // same arguments, so both perform the same action.
        binding6.textUseNow.setOnClickListener(new ActionClickListener(this, 19));

        VoucherDetailBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View imgSearch = binding7.includeToolbar.imgSearch;
        Intrinsics.checkNotNullExpressionValue(imgSearch, "binding.includeToolbar.imgSearch");
        // The toolbar's search icon is hidden only in the error state, and nothing shown here
        // makes it visible again.
        ViewUtils.hide(imgSearch);

        VoucherDetailBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding8.includeToolbar.toolbar.setNavigationOnClickListener(new ActionClickListener(this, 19));

        // The waiting dialog is closed here as well, so a failed first load does not leave it on
        // screen.
        hideWaiting_ProcessDialog();
    }

    /**
     * Only stops the pull-to-refresh spinner. The rows and the visible layout are left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        VoucherDetailBinding binding = this.binding;
        if (binding != null) {
            binding.swipeRefresh.setRefreshing(false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Any EmptyStateEvent switches to the error layout. It is not matched against requestId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(EmptyStateEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        showErrorState();
    }

    /**
     * As a sticky subscriber, this also receives an error that was posted before register ran in
     * onCreate. Removing the sticky event stops a later registration from receiving it again. Like
     * EmptyStateEvent, it is not matched against requestId.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void on(ApiErrorEvent2 event) {
        Intrinsics.checkNotNullParameter(event, "event");
        EventBusHelper.getInstance().eventBus.removeStickyEvent(event);
        showErrorState();
    }

    /**
     * When a reply has produced a shop row, the row is removed by shopName and set again at
     * shopState, and only that position is redrawn. Without a shop row nothing happens.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        if (this.shop != null) {
            ItemList containerList = this.data;
            if (containerList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            containerList.removeByKey(this.shopName);

            ItemList containerList2 = this.data;
            if (containerList2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }
            containerList2.setItem(this.shopState, this.shop);

            ItemListAdapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(this.shopState);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }
}
