/*
 * Shows a searchable list of shopping malls for a province slug and enables a finish button once a
 * mall is chosen. onCreateView reads the color from the navigation args and other values from the
 * bundle, falling back to the stored PROVINCE preference when the slug is blank. It then builds a
 * ProvinceAdapter holding the data and an OnBoardAdapter that displays it, wires the search,
 * finish and toolbar listeners, and starts a ShopMallRequest for the slug. Data comes back as
 * EventBus events handled on the main thread. These events are received only between X, which
 * registers with the shared EventBusHelper, and Y, which unregisters.
 */
package welrerix.retail.myvincom.register.fragment.dorrilia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseFragment;

import binding.FragmentChooseShopMallBinding;

import app.dorrilia.DorriLiaFragmentArgs;
import app.dorrilia.SearchQueryListener;
import app.dorrilia.SearchStateObserver;

import app.clicks.NavigationClickListener;

import app.core.EventBusHelper;
import app.core.PrefsStore;

import org.greenrobot.eventbus.Subscribe;

import app.province.items.CheckStateEvent;
import events.ShopMallRequest;
import events.ShopMallUpdatedEvent;
import events.ShopMapUpdatedEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;

import listeners.FragmentClickListener;

import androidx.navigation.NavArgsLazy;

import org.greenrobot.eventbus.ThreadMode;

import app.province.ui.OnBoardAdapter;
import app.province.ui.ProvinceAdapter;

import app.util.text.PhoneUtils;

public final class DorriLiaFragment extends BaseFragment {
    public static final int stability;

    public FragmentChooseShopMallBinding binding;

    /**
     * This is the adapter attached to the RecyclerView. It wraps listShopMallModel, and its f() is
     * called after each change to that model.
     */
    public OnBoardAdapter shopMallAdapter;

    /**
     * Holds the mall data and stays null until onCreateView. If a ShopMallUpdatedEvent or
     * ShopMapUpdatedEvent arrives before then, the handler ends in a throw.
     */
    public ProvinceAdapter listShopMallModel;

    /**
     * These shop fields are null until a ShopMallUpdatedEvent copies the chosen shop's values into
     * them.
     */
    public String shopId;

    public String shopName;

    public String shopAddress;

    public String shopLogo;

    public String shopMallMap;

    /**
     * Args are parsed from r_3 through ArgumentsLookup only on the first getValue, which throws
     * IllegalStateException when the fragment has no arguments.
     */
    public final NavArgsLazy args = new NavArgsLazy<>(Reflection.a(DorriLiaFragmentArgs.class), new ArgumentsLookup(this));

    /**
     * This default color is replaced by the args color in onCreateView.
     */
    public int color = -750511;

    /**
     * These start as "", but onCreateView assigns getString results directly, so they become null
     * when the bundle or the key is missing.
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
        Intrinsics.m(layoutInflater, "inflater");
        FragmentChooseShopMallBinding inflate = FragmentChooseShopMallBinding.inflate(getLayoutInflater());
        Intrinsics.l(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        // This is the first read of args, so the fragment must be created with arguments or
        // onCreateView throws here.
        this.color = ((DorriLiaFragmentArgs) this.args.getValue()).color;
        Bundle bundle2 = this.r_3;
        this.slug = bundle2 == null ? null : bundle2.getString("SLUG");
        // For example, a bundle without SLUG gives null here, and the stored PROVINCE value, or ""
        // when none is stored, is used instead, provided PhoneUtils.isBlank reports null as blank.
        if (PhoneUtils.INSTANCE.isBlank(this.slug)) {
            Context context = p();
            PrefsStore prefsStore;
            // The PrefsStore singleton is created once under the class lock, so concurrent callers
            // share one instance built from the context returned by p().
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) {
                    PrefsStore.instance = new PrefsStore(context);
                }
                prefsStore = PrefsStore.instance;
            }
            // The slug can still be null here if prefsStore is null, and that null is passed on to
            // ShopMallRequest.
            this.slug = prefsStore == null ? null : prefsStore.getStringOrDefault("PROVINCE", "");
        }
        Bundle bundle3 = this.r_3;
        this.filterText = bundle3 == null ? null : bundle3.getString("FILTER_TEXT");
        Bundle bundle4 = this.r_3;
        this.listData = bundle4 == null ? null : bundle4.getString("LIST");
        Bundle bundle5 = this.r_3;
        this.selectModelId = bundle5 == null ? null : bundle5.getString("SELECT_MODEL_ID");
        // The model must exist before the adapter, because OnBoardAdapter is built over it
        // together with a SearchStateObserver for this fragment.
        ProvinceAdapter listShopMallModel = new ProvinceAdapter();
        this.listShopMallModel = listShopMallModel;
        OnBoardAdapter onBoardAdapter = new OnBoardAdapter(listShopMallModel, new SearchStateObserver(this));
        this.shopMallAdapter = onBoardAdapter;
        FragmentChooseShopMallBinding fragmentDorriLiaBinding = this.binding;
        if (fragmentDorriLiaBinding == null) {
            Intrinsics.v("binding");
            throw null;
        }
        fragmentDorriLiaBinding.recyclerView.setAdapter(onBoardAdapter);
        FragmentChooseShopMallBinding fragmentDorriLiaBinding2 = this.binding;
        if (fragmentDorriLiaBinding2 == null) {
            Intrinsics.v("binding");
            throw null;
        }
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // content changes do not trigger a relayout of the list itself.
        fragmentDorriLiaBinding2.recyclerView.setHasFixedSize(true);
        FragmentChooseShopMallBinding fragmentDorriLiaBinding3 = this.binding;
        if (fragmentDorriLiaBinding3 == null) {
            Intrinsics.v("binding");
            throw null;
        }
        fragmentDorriLiaBinding3.searchView.setOnQueryTextListener(new SearchQueryListener(this));
        FragmentChooseShopMallBinding fragmentDorriLiaBinding4 = this.binding;
        if (fragmentDorriLiaBinding4 == null) {
            Intrinsics.v("binding");
            throw null;
        }
        fragmentDorriLiaBinding4.buttonFinish.setOnClickListener(new NavigationClickListener(this, 13));
        FragmentChooseShopMallBinding fragmentDorriLiaBinding5 = this.binding;
        if (fragmentDorriLiaBinding5 == null) {
            Intrinsics.v("binding");
            throw null;
        }
        fragmentDorriLiaBinding5.toolbarBinding.kind.setOnClickListener(new FragmentClickListener(this, 16));
        // The request is started only after the adapters and listeners are in place, so the update
        // events it may lead to find a ready model.
        new ShopMallRequest(this.slug).load();
        FragmentChooseShopMallBinding fragmentDorriLiaBinding6 = this.binding;
        if (fragmentDorriLiaBinding6 == null) {
            Intrinsics.v("binding");
            throw null;
        }
        View root = fragmentDorriLiaBinding6.getRoot();
        Intrinsics.l(root, "binding.root");
        return root;
    }

    @Override
    public final void X() {
        // X sets P to true and then registers this fragment, which is what lets the @Subscribe
        // methods below receive events.
        this.P = true;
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
    public final void Y() {
        // Y unregisters this fragment from the same singleton, and then sets P to true.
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
        this.P = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ShopMallUpdatedEvent shopMallUpdatedEvent) {
        Intrinsics.m(shopMallUpdatedEvent, "event");
        FragmentChooseShopMallBinding fragmentDorriLiaBinding = this.binding;
        if (fragmentDorriLiaBinding == null) {
            Intrinsics.v("binding");
            throw null;
        }
        // Receiving a shop enables finish and restores full opacity, matching the checked case of
        // CheckStateEvent.
        fragmentDorriLiaBinding.buttonFinish.setEnabled(true);
        FragmentChooseShopMallBinding fragmentDorriLiaBinding2 = this.binding;
        if (fragmentDorriLiaBinding2 == null) {
            Intrinsics.v("binding");
            throw null;
        }
        fragmentDorriLiaBinding2.buttonFinish.setAlpha(1.0f);
        // The selected shop's id, name, address, logo and mall map are kept on the fragment, and
        // the same map is handed to the model below.
        this.shopId = shopMallUpdatedEvent.getShop().shopId;
        this.shopName = shopMallUpdatedEvent.getShop().shopName;
        this.shopAddress = shopMallUpdatedEvent.getShop().shopAddress;
        this.shopLogo = shopMallUpdatedEvent.getShop().shopLogo;
        this.shopMallMap = shopMallUpdatedEvent.getShop().getShopMallMap();
        // A missing shopMallAdapter only skips f(), but a missing model ends in a throw.
        ProvinceAdapter provinceAdapter = this.listShopMallModel;
        if (provinceAdapter != null) {
            provinceAdapter.setShopMalls(shopMallUpdatedEvent.getShop().getShopMallMap());
            OnBoardAdapter onBoardAdapter = this.shopMallAdapter;
            if (onBoardAdapter != null) {
                onBoardAdapter.f();
                return;
            }
            return;
        }
        Intrinsics.v("listShopMallModel");
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ShopMapUpdatedEvent shopMapUpdatedEvent) {
        Intrinsics.m(shopMapUpdatedEvent, "event");
        ProvinceAdapter provinceAdapter = this.listShopMallModel;
        if (provinceAdapter != null) {
            // A null map in the event ends in a throw before the model is touched; otherwise the
            // model is updated with the map and the adapter's f() is called.
            HashMap map = shopMapUpdatedEvent.map;
            if (map == null) {
                Intrinsics.v("map");
                throw null;
            }
            provinceAdapter.updateMap(map);
            OnBoardAdapter onBoardAdapter = this.shopMallAdapter;
            if (onBoardAdapter != null) {
                onBoardAdapter.f();
                return;
            }
            return;
        }
        Intrinsics.v("listShopMallModel");
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(CheckStateEvent checkStateEvent) {
        Intrinsics.m(checkStateEvent, "event");
        // A checked item enables finish at alpha 1.0, while an unchecked one disables it and dims
        // it to alpha 0.3.
        if (checkStateEvent.checked) {
            FragmentChooseShopMallBinding fragmentDorriLiaBinding = this.binding;
            if (fragmentDorriLiaBinding == null) {
                Intrinsics.v("binding");
                throw null;
            }
            fragmentDorriLiaBinding.buttonFinish.setEnabled(true);
            FragmentChooseShopMallBinding fragmentDorriLiaBinding2 = this.binding;
            if (fragmentDorriLiaBinding2 != null) {
                fragmentDorriLiaBinding2.buttonFinish.setAlpha(1.0f);
                return;
            } else {
                Intrinsics.v("binding");
                throw null;
            }
        }
        FragmentChooseShopMallBinding fragmentDorriLiaBinding3 = this.binding;
        if (fragmentDorriLiaBinding3 == null) {
            Intrinsics.v("binding");
            throw null;
        }
        fragmentDorriLiaBinding3.buttonFinish.setEnabled(false);
        FragmentChooseShopMallBinding fragmentDorriLiaBinding4 = this.binding;
        if (fragmentDorriLiaBinding4 != null) {
            fragmentDorriLiaBinding4.buttonFinish.setAlpha(0.3f);
        } else {
            Intrinsics.v("binding");
            throw null;
        }
    }
}
