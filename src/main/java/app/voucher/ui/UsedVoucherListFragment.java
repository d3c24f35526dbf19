/*
 * Lists the vouchers requested with status USED in the same way as the unused list. onCreateView
 * builds a RefreshableItemStore-backed VoucherAdapter, registers with the event bus and sends the
 * request, and main-thread bus handlers then fill or empty the list. A fetched-vouchers event
 * marks each voucher selected before merging the batch into the store and choosing list or empty
 * state by size. Refresh and API-error events switch to the empty container.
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

import app.clicks.ClickDispatcher2;

import app.core.EventBusHelper;
import app.core.PrefsStore;

import app.screens.AppServiceDispatcher;

import app.util2.ViewUtils;

import app.voucher.VoucherListRequest;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.events.RefreshEvent;

import vn.syrimex.welrerix.app.R;

public final class UsedVoucherListFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public VoucherAdapter adapter;
    public RefreshableItemStore data;
    public UnusedVoucherBinding binding;
    /**
     * Passed to removeByKey with each fetched batch; nothing in this class changes it.
     */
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
        // Pull-to-refresh goes to a dispatcher holding this fragment; the bus handlers below are
        // what stop the spinner.
        binding.swipeRefresh.setOnRefreshListener(new AppServiceDispatcher(this, 11));

        refreshActivityState();
        // Registered before the first load, whose reply can come before onStart; onStart finds it registered.
        EventBusHelper.getInstance().register(this);
        loadData();

        // Initial state until an event arrives: list visible, empty container gone, spinner
        // stopped.
        View recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setVisibility(View.VISIBLE);
        View noVoucherContainer = binding.noVoucherContainer;
        Intrinsics.checkNotNullExpressionValue(noVoucherContainer, "binding.noVoucherContainer");
        noVoucherContainer.setVisibility(View.GONE);
        binding.swipeRefresh.setRefreshing(false);
        binding.goHomeContainer.setOnClickListener(new ClickDispatcher2(this, 18));

        ConstraintLayout root = binding.rootView;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * Sends a voucher-list request for status USED with the stored access token and returns at
     * once; results are handled only by the bus subscribers below.
     */
    public final void loadData() {
        Context context = requireContext();
        PrefsStore prefs;
        // PrefsStore is created on first use under its class lock, so two threads cannot each
        // build one.
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefs = PrefsStore.instance;
        }
        String accesToken;
        // A null store and a null stored token both fall back to an empty string.
        if (prefs == null || (accesToken = prefs.getStringOrDefault("ACCESS_TOKEN", "")) == null) {
            accesToken = "";
        }
        VoucherListRequest request = new VoucherListRequest(accesToken, "USED");
        request.execute();
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBusHelper eventBus;
        // Same lazy singleton lookup as in onStop, so both calls reach the one bus instance.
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

    @Override
    public final void onStop() {
        EventBusHelper eventBus;
        synchronized (EventBusHelper.class) {
            if (EventBusHelper.instance == null) {
                EventBusHelper.instance = new EventBusHelper();
            }
            eventBus = EventBusHelper.instance;
        }
        // Unregistering before super.onStop ends bus delivery to this fragment once it is stopped.
        if (eventBus != null) {
            eventBus.unregister(this);
        }
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(VouchersFetchedEvent e) {
        Intrinsics.checkNotNullParameter(e, "event");

        // A spinning refresh control marks this batch as a pull-to-refresh reply, so stored items
        // are cleared and the batch replaces them. Otherwise the batch is appended: 4 stored plus
        // 2 fetched gives up to 6, minus anything removeByKey drops.
        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
            this.data.clearItems();
        }

        // Every fetched voucher is flagged selected before it enters the store, so each row this
        // fragment adds carries selected set.
        for (Map.Entry<String, VoucherEvent> stringVoucherEventEntry : e.vouchers.entrySet()) {
            stringVoucherEventEntry.getValue().selected = true;
        }

        this.data.removeByKey(this.filter);
        this.data.addAll(e.vouchers.values());
        // A full redraw, since the store may have been cleared and refilled in one step.
        this.adapter.notifyDataSetChanged();

        // Uses the store's size after merging, so an empty batch still shows the list while older
        // items remain stored.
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(RefreshEvent e) {
        // Empty state that leaves the store alone: spinner off, empty container shown, list
        // hidden, waiting dialog dismissed.
        Intrinsics.checkNotNullParameter(e, "event");

        this.binding.swipeRefresh.setRefreshing(false);
        ConstraintLayout noVoucherContainer = this.binding.noVoucherContainer;
        Intrinsics.checkNotNullExpressionValue(noVoucherContainer, "binding.noVoucherContainer");
        ViewUtils.show(noVoucherContainer);
        RecyclerView recyclerView = this.binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        ViewUtils.hide(recyclerView);
        this.hideWaitingDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ApiErrorEvent e) {
        Intrinsics.checkNotNullParameter(e, "event");

        this.binding.swipeRefresh.setRefreshing(false);
        ConstraintLayout noVoucherContainer = this.binding.noVoucherContainer;
        Intrinsics.checkNotNullExpressionValue(noVoucherContainer, "binding.noVoucherContainer");
        ViewUtils.show(noVoucherContainer);
        // No other handler here resets this text or image, so they stay for any later empty state
        // of this view.
        binding.txtNoNotify.setText(getString(R.string.voucher_empty));
        binding.imageThumbnail.setImageDrawable(ContextCompat
                .getDrawable(requireContext(), R.drawable.ic_empty));
        RecyclerView recyclerView = this.binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        ViewUtils.hide(recyclerView);
        this.hideWaitingDialog();
    }
}
