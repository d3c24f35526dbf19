/*
 * Lists the shopping-center entries of one province and lets the user choose one before finishing.
 * onCreateView resolves the province slug from the arguments or from saved preferences, builds the
 * two adapters, attaches the search and click listeners, then asks CenterLoader for the entries.
 * Results come back as event-bus events: a loaded map fills the list, a selected item is stored
 * and highlighted, and a check-state change turns the finish button on or off. The fragment
 * registers on the bus in onCreateView and in onStart and unregisters in onStop, and all three
 * handlers run on the main thread.
 */
package welrerix.retail.myvincom.register.fragment.dorrilia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;

import app.binding.OnboardFinishBindingBase;

import app.dorrilia.DorriLiaFragmentArgs;
import app.dorrilia.SearchQueryListener;
import app.dorrilia.SearchStateObserver;

import app.clicks.NavigationClickListener;

import app.core.EventBusHelper;
import app.core.PrefsStore;

import org.greenrobot.eventbus.Subscribe;

import app.province.items.CheckStateEvent;
import app.center.CenterLoader;
import app.clicks.CenterSelectedEvent;
import app.clicks.CentersLoadedEvent;
import app.ui.listeners.ClickDispatcher;

import kotlin.jvm.internal.Intrinsics;


import kotlin.jvm.internal.Reflection;


import androidx.navigation.NavArgsLazy;

import org.greenrobot.eventbus.ThreadMode;

import app.province.ui.OnBoardAdapter;
import app.province.ui.ProvinceAdapter;

import app.util.text.PhoneUtils;

public final class DorriLiaFragment extends BaseFragment {
    public static final int stability;

    public OnboardFinishBindingBase binding;

    /**
     * Wraps listShopMallModel and is redrawn with notifyDataSetChanged after each change to that
     * model.
     */
    public OnBoardAdapter shopMallAdapter;

    /**
     * Holds the entries and the selection; created in onCreateView, so a load or selection event
     * before then throws an uninitialized-property exception.
     */
    public ProvinceAdapter listShopMallModel;

    /**
     * This field and the four below stay null until a CenterSelectedEvent arrives; shopId and
     * shopMallMap both receive the item's id.
     */
    public String shopId;

    public String shopName;

    public String shopAddress;

    public String shopLogo;

    public String shopMallMap;

    /**
     * Reads DorriLiaFragmentArgs from the bundle that ArgumentsLookup supplies the first time
     * getValue is called, so a fragment without arguments throws at that point.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DorriLiaFragmentArgs.class), new ArgumentsLookup(this));

    /**
     * Initial value only; onCreateView replaces it with the type field of the navigation
     * arguments.
     */
    public int color = -750511;

    /**
     * Starts empty but may become null when neither the arguments nor preferences give a value.
     */
    public String slug = "";

    public String filterText = "";

    public String listData = "";

    public String selectModelId = "";

    static {
        stability = 0;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        OnboardFinishBindingBase inflate = OnboardFinishBindingBase.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        // This is the first read of args, so it is where a missing argument bundle fails, before
        // the slug fallback below runs.
        this.color = ((DorriLiaFragmentArgs) this.args.getValue()).type;
        Bundle bundle2 = getArguments();
        this.slug = bundle2 == null ? null : bundle2.getString("SLUG");
        // When PhoneUtils judges the SLUG argument blank, the province saved under PROVINCE is
        // used instead, with an empty-string default.
        if (PhoneUtils.INSTANCE.isBlank(this.slug)) {
            Context context = getContext();
            PrefsStore prefsStore;
            // Creates the shared PrefsStore at most once under the class lock, so concurrent
            // callers get the same instance.
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) {
                    PrefsStore.instance = new PrefsStore(context);
                }
                prefsStore = PrefsStore.instance;
            }
            this.slug = prefsStore == null ? null : prefsStore.getStringOrDefault("PROVINCE", "");
        }
        Bundle bundle3 = getArguments();
        // These three keep whatever getString returns, so each may be null.
        this.filterText = bundle3 == null ? null : bundle3.getString("FILTER_TEXT");
        Bundle bundle4 = getArguments();
        this.listData = bundle4 == null ? null : bundle4.getString("LIST");
        Bundle bundle5 = getArguments();
        this.selectModelId = bundle5 == null ? null : bundle5.getString("SELECT_MODEL_ID");
        // Both adapters must exist before the event handlers run, because each handler updates
        // them.
        ProvinceAdapter listShopMallModel = new ProvinceAdapter();
        this.listShopMallModel = listShopMallModel;
        OnBoardAdapter onBoardAdapter = new OnBoardAdapter(listShopMallModel, new SearchStateObserver(this));
        this.shopMallAdapter = onBoardAdapter;
        OnboardFinishBindingBase fragmentDorriLiaBinding = this.binding;
        if (fragmentDorriLiaBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentDorriLiaBinding.recyclerView.setAdapter(onBoardAdapter);
        OnboardFinishBindingBase fragmentDorriLiaBinding2 = this.binding;
        if (fragmentDorriLiaBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // setHasFixedSize tells the RecyclerView that data changes do not alter its own size, so
        // it can skip some layout passes.
        fragmentDorriLiaBinding2.recyclerView.setHasFixedSize(true);
        OnboardFinishBindingBase fragmentDorriLiaBinding3 = this.binding;
        if (fragmentDorriLiaBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentDorriLiaBinding3.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        OnboardFinishBindingBase fragmentDorriLiaBinding4 = this.binding;
        if (fragmentDorriLiaBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The finish button starts its action through a navigation listener built with this
        // fragment and selector 13.
        fragmentDorriLiaBinding4.buttonFinish.setOnClickListener(new NavigationClickListener(this, 13));
        OnboardFinishBindingBase fragmentDorriLiaBinding5 = this.binding;
        if (fragmentDorriLiaBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentDorriLiaBinding5.toolbarBinding.titleText.setOnClickListener(new ClickDispatcher(this, 16));
        // The request is sent only after the views and adapters are ready, because its result
        // arrives later as a ShopMallUpdatedEvent or ShopMapUpdatedEvent.
        // Registered before the load: the reply may come before onStart.
        EventBusHelper.getInstance().register(this);
        // The province slug chosen above decides which entries are requested; the second argument
        // is passed as false.
        new CenterLoader(this.slug, false).load();
        OnboardFinishBindingBase fragmentDorriLiaBinding6 = this.binding;
        if (fragmentDorriLiaBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View root = fragmentDorriLiaBinding6.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onStart() {
        // Registration here pairs with the unregister call in onStop on each start and stop cycle.
        super.onStart();
        EventBusHelper eventBusHelper;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBusHelper = EventBusHelper.instance;
        }
        if (eventBusHelper != null) {
            eventBusHelper.register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregisters before super.onStop, so the bus call happens while the fragment is still in
        // its started state.
        EventBusHelper eventBusHelper;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBusHelper = EventBusHelper.instance;
        }
        if (eventBusHelper != null) {
            eventBusHelper.unregister(this);
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(CenterSelectedEvent shopMallUpdatedEvent) {
        Intrinsics.checkNotNullParameter(shopMallUpdatedEvent, "event");
        OnboardFinishBindingBase fragmentDorriLiaBinding = this.binding;
        if (fragmentDorriLiaBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentDorriLiaBinding.buttonFinish.setEnabled(true);
        OnboardFinishBindingBase fragmentDorriLiaBinding2 = this.binding;
        if (fragmentDorriLiaBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentDorriLiaBinding2.buttonFinish.setAlpha(1.0f);
        this.shopId = shopMallUpdatedEvent.item.getItemId();
        this.shopName = shopMallUpdatedEvent.item.name;
        this.shopAddress = shopMallUpdatedEvent.item.address;
        this.shopLogo = shopMallUpdatedEvent.item.logo;
        this.shopMallMap = shopMallUpdatedEvent.item.getItemId();
        ProvinceAdapter provinceAdapter = this.listShopMallModel;
        if (provinceAdapter != null) {
            provinceAdapter.selectItem(this.shopMallMap);
            OnBoardAdapter onBoardAdapter = this.shopMallAdapter;
            if (onBoardAdapter != null) {
                onBoardAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listShopMallModel");
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(CentersLoadedEvent shopMapUpdatedEvent) {
        Intrinsics.checkNotNullParameter(shopMapUpdatedEvent, "event");
        ProvinceAdapter provinceAdapter = this.listShopMallModel;
        if (provinceAdapter != null) {
            java.util.Map map = shopMapUpdatedEvent.map;
            if (map == null) {
                Intrinsics.throwUninitializedPropertyAccessException("map");
                throw null;
            }
            provinceAdapter.setShopMalls(map);
            OnBoardAdapter onBoardAdapter = this.shopMallAdapter;
            if (onBoardAdapter != null) {
                onBoardAdapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listShopMallModel");
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(CheckStateEvent checkStateEvent) {
        Intrinsics.checkNotNullParameter(checkStateEvent, "event");
        if (checkStateEvent.checked) {
            OnboardFinishBindingBase fragmentDorriLiaBinding = this.binding;
            if (fragmentDorriLiaBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentDorriLiaBinding.buttonFinish.setEnabled(true);
            OnboardFinishBindingBase fragmentDorriLiaBinding2 = this.binding;
            if (fragmentDorriLiaBinding2 != null) {
                fragmentDorriLiaBinding2.buttonFinish.setAlpha(1.0f);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        OnboardFinishBindingBase fragmentDorriLiaBinding3 = this.binding;
        if (fragmentDorriLiaBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentDorriLiaBinding3.buttonFinish.setEnabled(false);
        OnboardFinishBindingBase fragmentDorriLiaBinding4 = this.binding;
        if (fragmentDorriLiaBinding4 != null) {
            fragmentDorriLiaBinding4.buttonFinish.setAlpha(0.3f);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
