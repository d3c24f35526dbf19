/*
 * Shows a paginated two-column grid of promotions and fills it from results delivered over the
 * event bus. onCreate binds the layout by hand, reads the launch extras and picks one of two
 * request types. It registers this activity with the event bus and then starts the request on a
 * pool. Results arrive as PreferentialData on the main thread. During a pull-to-refresh they
 * replace the list, otherwise they are appended, and a total-count row is added for page 1. When
 * source is "bds", the screen also saves the center slug and id in PrefsStore and reports one
 * notification click to the navigation SDK once the SDK reports ready.
 */
package welrerix.retail.myvincom.preferential;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseActivity;
import app.base.ItemList2;
import app.base.PoolTask;
import app.binding.PreferentialBinding;
import app.image.SwitchingCallback;
import app.clicks.ActionClickListener;
import app.clicks.ClickDispatcher;
import app.clicks.AppConfig;
import app.core.IntentLauncher;
import app.core.PrefsStore;
import app.database.dao.MapDataDao;
import org.greenrobot.eventbus.Subscribe;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.message.CountResultMessage;
import paging.Pagination;
import app.events.RefreshEvent;
import app.preferential.ui.PreferentialAdapter;
import app.preferential.ui.PreferentialBackCallback;
import app.preferential.ui.PreferentialData;
import app.preferential.ui.PreferentialItemList;
import app.preferential.ui.PreferentialScrollListener;
import app.preferential.ui.PreferentialSpanLookup;
import app.contact.PromotionRequest;
import app.contact.StorePromotionsRequest;
import app.screens.NotifyRefreshListener;
import app.util.text.PhoneUtils;
import kotlin.Unit;
import androidx.viewbinding.ViewBindings;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;

import org.greenrobot.eventbus.ThreadMode;

import welrerix.retail.myvincom.MainActivity;

import vn.syrimex.welrerix.app.R;

import java.util.HashMap;

public final class PreferentialActivity extends BaseActivity {
    public static final int defaultIndex = 0;

    /**
     * Assigned only in onCreate once every required view is found. Each later read goes through a
     * null check that throws UninitializedPropertyAccessException, so any use before onCreate
     * fails loudly instead of returning null.
     */
    public PreferentialBinding binding;

    /**
     * The same list object is handed to the adapter in onCreate. Calling clear or addAll here
     * changes what the grid shows once notifyDataSetChanged runs.
     */
    public PreferentialItemList preferentialModelList;

    public PreferentialAdapter adapter;
    /**
     * Starts at 1 and is reset to 1 in onCreate. It is sent as a string with the first request. A
     * result counts as page 1 when this is 1, and only then is a count row added.
     */
    public int page = 1;
    /**
     * Taken from the latest result's pagination info, or 0 when that info has no total.
     */
    public int totalPages;
    /**
     * True until the first result event is handled, then false for the rest of the activity's
     * life.
     */
    public boolean firstLoad = true;
    /**
     * Handed to the item list through setKeyword on every result. onCreate resets it to the empty
     * string.
     */
    public String keyword = "";

    /**
     * Launch extra "1", read through String.valueOf. A missing extra therefore becomes the text
     * "null", not null, and the "normal" default here is always overwritten. The value "bds"
     * switches on the store request, the saving to PrefsStore and the SDK reporting.
     */
    public String source = "normal";
    /**
     * Launch extras "2" (slug) and "3" (id). When "3" is missing it becomes the text "null", which
     * fails Integer.parseInt in the SDK callback and so is not reported.
     */
    public String centerSlug = "";
    public String centerId = "";

    /**
     * Launch extras "5" and "4", respectively. Like the other extras, a missing one becomes the
     * text "null".
     */
    public String secondaryParam = "";
    public String extraParamB = "";

    /**
     * Launch extra "id", read without String.valueOf, so it can really be null. openMainThenFinish
     * treats null as blank.
     */
    public String itemId = "";

    /**
     * Set to true after the first SDK-ready callback, so a later ready value from the same
     * observer does not report again.
     */
    public boolean notificationSent;
    /**
     * Shared SDK wrapper from Companion.getInstance(). Each use checks it for null.
     */
    public VHMNavigationSDKWrapper navigationSdk3;

    /**
     * Returns to MainActivity only when itemId is non-blank and either equals
     * "JUMP_TO_PREFERENTIAL" or source is "bds". For example, itemId "42" with source "normal"
     * finishes without opening MainActivity, while itemId "42" with source "bds" opens
     * MainActivity first.
     */
    public final void openMainThenFinish() {
        boolean openMain = true;
        if (PhoneUtils.isBlank(this.itemId) || !(Intrinsics.areEqual("JUMP_TO_PREFERENTIAL", this.itemId) || Intrinsics.areEqual(this.source, "bds"))) {
            openMain = false;
        }
        if (openMain) {
            IntentLauncher launcher;
            // Creates the shared launcher lazily under the class lock, so two threads cannot each
            // build one.
            synchronized (IntentLauncher.class) {
                if (IntentLauncher.instance == null) {
                    IntentLauncher.instance = new IntentLauncher(this);
                }
                launcher = IntentLauncher.instance;
            }
            if (launcher != null) {
                launcher.launchClearTop(MainActivity.class);
            }
        }
        // Runs on every path, so this screen closes whether or not MainActivity was launched.
        finish();
    }

    /**
     * Delivered on the main thread, so the view and adapter updates below are made on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(PreferentialData preferentialData) {
        Intrinsics.checkNotNullParameter(preferentialData, "event");
        this.firstLoad = false;
        PreferentialBinding preferentialBinding2 = this.binding;
        if (preferentialBinding2 == null) {
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it is never reached. The same holds for every such pair in this class.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            preferentialBinding2 = null;
        }
        // When swipeRefresh.isRefreshing() is true, old items are dropped before appending, so a refresh
        // replaces the list instead of extending it. The spinner is stopped in the same step.
        if (preferentialBinding2.swipeRefresh.isRefreshing()) {
            ItemList2 itemList = this.preferentialModelList;
            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
                itemList = null;
            }
            itemList.clear();
            PreferentialBinding preferentialBinding3 = this.binding;
            if (preferentialBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                preferentialBinding3 = null;
            }
            preferentialBinding3.swipeRefresh.setRefreshing(false);
        }
        // A result without pagination info throws here, before any items are added.
        Pagination pageModel = preferentialData.info;
        if (pageModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pageModel");
            pageModel = null;
        }
        // A null totalPages becomes 0.
        this.totalPages = pageModel.totalPages != null ? pageModel.totalPages : 0;
        ItemList2 itemList1 = this.preferentialModelList;
        if (itemList1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
            itemList1 = null;
        }
        itemList1.setKeyword(this.keyword);
        // The count row is added before the items so that it comes first. For example, a page-1
        // result with totalResult 12 and three items leaves the count row plus three item rows.
        if (this.page == 1) {
            ItemList2 itemList = this.preferentialModelList;
            if (itemList == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
                itemList = null;
            }
            Pagination pageModel2 = preferentialData.info;
            if (pageModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pageModel");
                pageModel2 = null;
            }
            // A null totalResult becomes a count of 0.
            itemList.addCount(new CountResultMessage(pageModel2.totalResult != null ? pageModel2.totalResult : 0));
        }
        ItemList2 itemList2 = this.preferentialModelList;
        if (itemList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
            itemList2 = null;
        }
        HashMap map = preferentialData.items;
        if (map == null) {
            Intrinsics.throwUninitializedPropertyAccessException("map");
            map = null;
        }
        itemList2.addAll(map);
        ItemList2 itemList3 = this.preferentialModelList;
        if (itemList3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferentialModelList");
            itemList3 = null;
        }
        // A list of size 1 or less holds at most the count row, so no promotions are shown. For
        // example, page 1 with no items gives size 1, which hides the grid and shows the no-result
        // text.
        if (itemList3.size() <= 1) {
            PreferentialBinding preferentialBinding5 = this.binding;
            if (preferentialBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                preferentialBinding5 = null;
            }
            ((ImageView) preferentialBinding5.includeToolbar.converter).setEnabled(false);
            PreferentialBinding preferentialBinding6 = this.binding;
            if (preferentialBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                preferentialBinding6 = null;
            }
            View recyclerView = preferentialBinding6.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            recyclerView.setVisibility(View.GONE);
            PreferentialBinding preferentialBinding7 = this.binding;
            if (preferentialBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                preferentialBinding7 = null;
            }
            View txtNoResult = preferentialBinding7.txtNoResult;
            Intrinsics.checkNotNullExpressionValue(txtNoResult, "binding.txtNoResult");
            txtNoResult.setVisibility(View.VISIBLE);
        } else {
            PreferentialBinding preferentialBinding8 = this.binding;
            if (preferentialBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                preferentialBinding8 = null;
            }
            View recyclerView2 = preferentialBinding8.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
            recyclerView2.setVisibility(View.VISIBLE);
            PreferentialBinding preferentialBinding9 = this.binding;
            if (preferentialBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                preferentialBinding9 = null;
            }
            View txtNoResult2 = preferentialBinding9.txtNoResult;
            Intrinsics.checkNotNullExpressionValue(txtNoResult2, "binding.txtNoResult");
            txtNoResult2.setVisibility(View.GONE);
        }
        // The adapter is read directly instead of through a throwing check. A null adapter just
        // skips the redraw.
        PreferentialAdapter preferentialAdapter = this.adapter;
        if (preferentialAdapter != null) {
            preferentialAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds every required view by id, and only then wires the screen, reads the extras and starts
     * the first request. A missing view skips all of this and reaches the throw at the end.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_preferential, null, false);
        // Holds the id being looked up at each step, so the exception at the end names the first
        // view that was not found.
        int missingId = R.id.includeToolbar;
        View includeToolbar = ViewBindings.findChildViewById(view, R.id.includeToolbar);
        if (includeToolbar != null) {
            MapDataDao toolbarBinding = MapDataDao.bind(includeToolbar);
            missingId = R.id.line;
            View line = ViewBindings.findChildViewById(view, R.id.line);
            if (line != null) {
                missingId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {
                    missingId = R.id.swipeRefresh;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view,
                            R.id.swipeRefresh);
                    if (swipeRefresh != null) {
                        missingId = R.id.txtNoResult;
                        TextView txtNoResult = (TextView) ViewBindings.findChildViewById(view, R.id.txtNoResult);
                        if (txtNoResult != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                            this.binding = new PreferentialBinding(rootLayout, toolbarBinding, line, recyclerView,
                                    swipeRefresh, txtNoResult);
                            setContentView(rootLayout);
                            this.navigationSdk3 = VHMNavigationSDKWrapper.Companion.getInstance();
                            Intent intent = getIntent();
                            Bundle extras = intent != null ? intent.getExtras() : null;
                            // Unlike the keys below, "id" is read without String.valueOf, so it
                            // stays null when absent.
                            this.itemId = extras != null ? extras.getString("id") : null;
                            Intent intent2 = getIntent();
                            Bundle extras2 = intent2 != null ? intent2.getExtras() : null;
                            this.source = String.valueOf(extras2 != null ? extras2.getString("1") : null);
                            Bundle extras3 = getIntent().getExtras();
                            this.centerSlug = String.valueOf(extras3 != null ? extras3.getString("2") : null);
                            Bundle extras4 = getIntent().getExtras();
                            this.centerId = String.valueOf(extras4 != null ? extras4.getString("3") : null);
                            Bundle extras5 = getIntent().getExtras();
                            this.extraParamB = String.valueOf(extras5 != null ? extras5.getString("4") : null);
                            Bundle extras6 = getIntent().getExtras();
                            this.secondaryParam = String.valueOf(extras6 != null ? extras6.getString("5") : null);
                            // Only a "bds" launch saves the center to PrefsStore and reports the
                            // notification click to the SDK.
                            if (Intrinsics.areEqual(this.source, "bds")) {
                                this.notificationSent = false;
                                PrefsStore instance;
                                // Lazily creates the shared PrefsStore under the class lock. Each
                                // later block in this method repeats the same get-or-create.
                                synchronized (PrefsStore.class) {
                                    if (PrefsStore.instance == null) {
                                        PrefsStore.instance = new PrefsStore(this);
                                    }
                                    instance = PrefsStore.instance;
                                }
                                boolean writeLog = false;
                                if (instance != null) {
                                    // When the "is_write_log" flag is set, the four launch
                                    // parameters are logged as one " --- "-separated line.
                                    writeLog = instance.getBoolean("is_write_log");
                                }
                                if (writeLog) {
                                    StringBuilder message = new StringBuilder("Prefer: ");
                                    message.append(this.centerSlug);
                                    message.append(" --- ");
                                    message.append(this.centerId);
                                    message.append(" --- ");
                                    message.append(this.extraParamB);
                                    message.append(" --- ");
                                    message.append(this.secondaryParam);
                                    AppConfig.logClick(this, message.toString());
                                }
                                VHMNavigationSDKWrapper vHMNavigationSDKWrapper = this.navigationSdk3;
                                if (vHMNavigationSDKWrapper != null) {
                                    // The observer is tied to this activity's lifecycle, so
                                    // LiveData delivers status values only while the activity is
                                    // active and removes the observer when it is destroyed.
                                    LiveData observerSDKStatus = vHMNavigationSDKWrapper.getObserverSDKStatus();
                                    // Reports the notification click once, as soon as the SDK reports ready.
                                    final class SdkStatusFunction extends Lambda implements Function1 {
                                        public SdkStatusFunction() {
                                            // Declares an arity of 1, matching the single status
                                            // value that invoke receives.
                                            super(1);
                                        }

                                        @Override
                                        public final Object invoke(Object obj) {
                                            Boolean bool = (Boolean) obj;
                                            Intrinsics.checkNotNullExpressionValue(bool, "it");
                                            if (bool.booleanValue() && !PreferentialActivity.this.notificationSent) {
                                                VHMNavigationSDKWrapper vHMNavigationSDKWrapper = PreferentialActivity.this.navigationSdk3;
                                                if (vHMNavigationSDKWrapper != null) {
                                                    // centerId must parse as a decimal int. A
                                                    // non-numeric value, such as the "null" produced for
                                                    // a missing extra, is not reported.
                                                    try {
                                                        vHMNavigationSDKWrapper.onClickNotificationStatistic(Integer.parseInt(PreferentialActivity.this.centerId));
                                                    } catch (NumberFormatException e) {
                                                        // Nothing to report for a non-numeric centerId.
                                                    }
                                                }
                                                // Set even when centerId failed to parse, so each
                                                // activity instance attempts the report at most
                                                // once.
                                                PreferentialActivity.this.notificationSent = true;
                                            }
                                            return Unit.INSTANCE;
                                        }

                                    }
                                    SdkStatusFunction sdkStatusFunction = new SdkStatusFunction();
                                    // SwitchingCallback adapts the function into the observer that
                                    // LiveData takes.
                                    observerSDKStatus.observe(this, new SwitchingCallback(sdkStatusFunction, 9));
                                }
                                PrefsStore instance2;
                                synchronized (PrefsStore.class) {
                                    if (PrefsStore.instance == null) {
                                        PrefsStore.instance = new PrefsStore(this);
                                    }
                                    instance2 = PrefsStore.instance;
                                }
                                if (instance2 != null) {
                                    // These saved values persist beyond this screen. A later
                                    // non-"bds" launch reads "SLUG_CENTER" for its request, and
                                    // the search screen reads it too.
                                    instance2.putString("CENTER_ID", this.centerId);
                                }
                                PrefsStore instance3;
                                synchronized (PrefsStore.class) {
                                    if (PrefsStore.instance == null) {
                                        PrefsStore.instance = new PrefsStore(this);
                                    }
                                    instance3 = PrefsStore.instance;
                                }
                                if (instance3 != null) {
                                    instance3.putString("SLUG_CENTER", this.centerSlug);
                                }
                            }
                            PreferentialBinding preferentialBinding2 = this.binding;
                            if (preferentialBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                preferentialBinding2 = null;
                            }
                            ((Toolbar) ((MapDataDao) preferentialBinding2.includeToolbar).insertionAdapter).setNavigationOnClickListener(new ClickDispatcher(this, 14));
                            // Registering with this activity as lifecycle owner ties the back
                            // callback to the activity's lifecycle.
                            getOnBackPressedDispatcher().addCallback(this, new PreferentialBackCallback(this));
                            PreferentialBinding preferentialBinding3 = this.binding;
                            if (preferentialBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                preferentialBinding3 = null;
                            }
                            ((TextView) ((MapDataDao) preferentialBinding3.includeToolbar).adapters).setText(getString(R.string.promo));
                            PreferentialBinding preferentialBinding4 = this.binding;
                            if (preferentialBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                preferentialBinding4 = null;
                            }
                            ((ImageView) preferentialBinding4.includeToolbar.converter).setOnClickListener(new ActionClickListener(this, 13));
                            PreferentialItemList preferentialItemList = new PreferentialItemList();
                            this.preferentialModelList = preferentialItemList;
                            // The adapter reads the same list object that on(PreferentialData)
                            // changes.
                            PreferentialAdapter preferentialAdapter = new PreferentialAdapter(preferentialItemList, 2);
                            this.adapter = preferentialAdapter;
                            PreferentialBinding preferentialBinding5 = this.binding;
                            if (preferentialBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                preferentialBinding5 = null;
                            }
                            preferentialBinding5.recyclerView.setAdapter(preferentialAdapter);
                            // A two-column grid. PreferentialSpanLookup gets this activity and
                            // decides how many columns each row spans.
                            GridLayoutManager gridLayoutManager = new GridLayoutManager((Context) this, 2);
                            gridLayoutManager.setSpanSizeLookup(new PreferentialSpanLookup(this));
                            PreferentialBinding preferentialBinding6 = this.binding;
                            if (preferentialBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                preferentialBinding6 = null;
                            }
                            preferentialBinding6.recyclerView.setLayoutManager(gridLayoutManager);
                            // Resets the paging state so the first request and its result are
                            // treated as page 1.
                            this.page = 1;
                            this.totalPages = 0;
                            this.firstLoad = true;
                            this.keyword = "";
                            PreferentialBinding preferentialBinding7 = this.binding;
                            if (preferentialBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                preferentialBinding7 = null;
                            }
                            // The scroll listener gets this activity, giving it access to the
                            // public paging fields.
                            preferentialBinding7.recyclerView.addOnScrollListener(new PreferentialScrollListener(this));
                            PreferentialBinding preferentialBinding8 = this.binding;
                            if (preferentialBinding8 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                preferentialBinding8 = null;
                            }
                            preferentialBinding8.swipeRefresh.setRefreshing(false);
                            PreferentialBinding preferentialBinding9 = this.binding;
                            if (preferentialBinding9 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                preferentialBinding9 = null;
                            }
                            preferentialBinding9.swipeRefresh.setColorSchemeColors(getColor(R.color.colorD2232A));
                            PreferentialBinding preferentialBinding10 = this.binding;
                            if (preferentialBinding10 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                preferentialBinding10 = null;
                            }
                            // A pull-to-refresh sets isRefreshing, and on(PreferentialData) checks
                            // that to replace the list instead of appending to it.
                            preferentialBinding10.swipeRefresh.setOnRefreshListener(new NotifyRefreshListener(this, 13));
                            showWaitingDialog();
                            PoolTask request;
                            // Chooses the request by source. "bds" uses the three launch
                            // parameters, while any other source uses the center slug last saved
                            // in PrefsStore.
                            if (Intrinsics.areEqual(this.source, "bds")) {
                                String centerSlug = this.centerSlug;
                                String secondaryParam = this.secondaryParam;
                                String extraParamB = this.extraParamB;
                                String valueOf = String.valueOf(this.page);
                                request = new StorePromotionsRequest(centerSlug, secondaryParam, extraParamB, valueOf);
                            } else {
                                Context baseContext = getBaseContext();
                                PrefsStore prefsStore;
                                synchronized (PrefsStore.class) {
                                    if (PrefsStore.instance == null) {
                                        PrefsStore.instance = new PrefsStore(baseContext);
                                    }
                                    prefsStore = PrefsStore.instance;
                                }
                                // Falls back to "" when the key is absent. The value is null only
                                // if the store could not be obtained.
                                String slugCenter = prefsStore != null ? prefsStore.getStringOrDefault("SLUG_CENTER", "") : null;
                                request = new PromotionRequest(slugCenter, String.valueOf(this.page));
                            }
                            // Registering before runOnPool means the subscriber is in place even
                            // if the result is posted before this method returns.
                            app.core.EventBusHelper.getInstance().register(this);
                            request.runOnPool();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is missing. getResourceName turns the stored
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Only stops the refresh spinner and leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent refreshEvent) {
        Intrinsics.checkNotNullParameter(refreshEvent, "event");
        PreferentialBinding preferentialBinding = this.binding;
        if (preferentialBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            preferentialBinding = null;
        }
        preferentialBinding.swipeRefresh.setRefreshing(false);
    }
}
