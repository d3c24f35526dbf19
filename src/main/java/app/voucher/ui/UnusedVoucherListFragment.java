/*
 * Shows the vouchers requested with status UNUSED in a pull-to-refresh list backed by a
 * RefreshableItemStore and a VoucherAdapter. onCreateView builds the view, registers with the
 * event bus and sends the request, and the results come back only as bus events handled on the
 * main thread. A refreshed-vouchers event merges its batch into the store and picks list or empty
 * state by the store's size. Refresh and API-error events switch to the empty container. onStart
 * and onStop register and unregister with the same bus singleton.
 */
package app.voucher.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseFragment;
import app.base.RefreshableItemStore;

import app.binding.UnusedVoucherBinding;

import app.clicks.ClickDispatcher;

import app.core.EventBusHelper;
import app.core.PrefsStore;

import app.screens.AppTaskDispatcher;

import app.util2.ViewUtils;

import app.voucher.VoucherListRequest;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.events.RefreshEvent;

import vn.syrimex.welrerix.app.R;

public final class UnusedVoucherListFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public VoucherAdapter adapter;
    public RefreshableItemStore data;
    public UnusedVoucherBinding binding;
    public String filter = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = UnusedVoucherBinding.inflate(getLayoutInflater());
        this.data = new RefreshableItemStore();
        this.adapter = new VoucherAdapter(data);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setHasFixedSize(true);
        binding.swipeRefresh.setColorSchemeColors(requireContext().getColor(R.color.colorD2232A));
        // Pull-to-refresh is routed to a dispatcher holding this fragment; the bus handlers below
        // are what turn the spinner off again.
        binding.swipeRefresh.setOnRefreshListener(new AppTaskDispatcher(this, 12));

        refreshActivityState();
        // The request only sends; the list fills in later through the bus subscribers below.
        // Registered before the first load, whose reply can come before onStart; onStart finds it registered.
        EventBusHelper.getInstance().register(this);
        loadData();

        // Starting state until an event arrives: list shown, empty container gone, spinner off.
        // The handlers flip these later.
        View recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setVisibility(View.VISIBLE);
        View noVoucherContainer = binding.noVoucherContainer;
        Intrinsics.checkNotNullExpressionValue(noVoucherContainer, "binding.noVoucherContainer");
        noVoucherContainer.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        binding.goHomeContainer.setOnClickListener(new ClickDispatcher(this, 25));

        ConstraintLayout root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Reads the stored access token and sends a voucher-list request for status UNUSED, then
     * returns at once; only the bus subscribers below act on the reply. PrefsStore is created on
     * first use under its class lock, so concurrent first calls share one instance.
     */
    public final void loadData() {
        Context context = requireContext();
        PrefsStore prefs;
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefs = PrefsStore.instance;
        }
        String accesToken;
        // A null store or a null stored value both fall back to an empty string, so the request
        // always gets a non-null token.
        if (prefs == null || (accesToken = prefs.getStringOrDefault("ACCESS_TOKEN", "")) == null) {
            accesToken = "";
        }
        VoucherListRequest request = new VoucherListRequest(accesToken, "UNUSED");
        request.execute();
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBusHelper eventBus;
        // Gets the bus singleton, creating it under the class lock if absent, then registers for
        // the handlers below.
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBus = EventBusHelper.instance;
        }
        if (eventBus != null) {
            eventBus.register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent e) {
        // Shows the empty state without touching the store: spinner off, empty container shown,
        // list hidden, waiting dialog dismissed.
        Intrinsics.checkNotNullParameter(e, "event");

        binding.swipeRefresh.setRefreshing(false);
        ConstraintLayout noVoucherContainer = binding.noVoucherContainer;
        Intrinsics.checkNotNullExpressionValue(noVoucherContainer, "binding.noVoucherContainer");
        ViewUtils.show(noVoucherContainer);
        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        ViewUtils.hide(recyclerView);
        hideWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ApiErrorEvent e) {
        Intrinsics.checkNotNullParameter(e, "event");

        binding.swipeRefresh.setRefreshing(false);
        ConstraintLayout noVoucherContainer = binding.noVoucherContainer;
        Intrinsics.checkNotNullExpressionValue(noVoucherContainer, "binding.noVoucherContainer");
        ViewUtils.show(noVoucherContainer);

        // No other handler here changes this text or image, so they stay for any later empty state
        // of this view.
        binding.txtNoNotify.setText(getString(R.string.voucher_empty));

        binding.imageThumbnail.setImageDrawable(ContextCompat
                .getDrawable(requireContext(), R.drawable.ic_empty));

        RecyclerView recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        ViewUtils.hide(recyclerView);
        hideWaitingDialog();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void on(VouchersRefreshedEvent e) {
        Intrinsics.checkNotNullParameter(e, "event");
        // A running spinner marks the batch as a pull-to-refresh reply, so old items are cleared
        // and the batch replaces them; otherwise it is added to what is stored. Example: 5 stored
        // and 3 received give 3 after a refresh, but up to 8 without one, less whatever
        // removeByKey drops.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
            this.data.clearItems();
        }

        this.data.removeByKey(this.filter);
        this.data.addAll(e.vouchers.values());
        // A full redraw, since the store may have been cleared, trimmed and extended in one step.
        this.adapter.notifyDataSetChanged();
        // The check uses the store's size after the merge, not the batch size, so an empty batch
        // can still show the list while older items remain.
        if (this.data.getSize() > 0) {
            ConstraintLayout noVoucherContainer = binding.noVoucherContainer;
            Intrinsics.checkNotNullExpressionValue(noVoucherContainer, "binding.noVoucherContainer");
            ViewUtils.hide(noVoucherContainer);
            RecyclerView recyclerView = binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            ViewUtils.show(recyclerView);
        } else {
            ConstraintLayout noVoucherContainer = binding.noVoucherContainer;
            Intrinsics.checkNotNullExpressionValue(noVoucherContainer, "binding.noVoucherContainer");
            ViewUtils.show(noVoucherContainer);
            RecyclerView recyclerView = binding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            ViewUtils.hide(recyclerView);
        }

        this.hideWaitingDialog();
    }

    @Override
    public final void onStop() {
        // Unregistering before super.onStop ends bus delivery to this fragment once it stops.
        EventBusHelper eventBus;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBus = EventBusHelper.instance;
        }
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        super.onStop();
    }
}
