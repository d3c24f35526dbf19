/*
 * Dialog for ticking provinces for event notifications. onCreate wires the views and adapters.
 * onStart registers on the event bus and starts a ProvinceLoader, and its ProvincesLoadedEvent
 * reaches on() on the main thread, which rebuilds the ticked items, sets the "all" box and
 * refreshes the list. onStop unregisters. onCreate runs before onStart, so binding and adapter are
 * set before any event can arrive.
 */
package app.notification;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.clicks.ClickDispatcher;
import app.clicks.ClickDispatcher2;
import app.core.EventBusHelper;
import app.province.items.ProvinceItem;
import app.province.ui.ProvinceAdapter;
import app.province.ui.ProvinceCheckAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.onboarding.ProvinceLoader;
import welrerix.retail.myvincom.onboarding.ProvincesLoadedEvent;
import welrerix.retail.myvincom.onboarding.ProvincesModel;

/**
 * The cities picker of the notification settings: every province with a tick, ticked where its
 * name is in topicList (comma-separated), and an "all" box. Confirm (ClickDispatcher2 case 7)
 * hands the ticked names, comma-separated, to onConfirm.
 */
public final class EventProvinceFragment extends Dialog {
    public final String topicList;
    public final Function1<String, Unit> onConfirm;
    /**
     * Keyed by the event's map keys in insertion order, so the list keeps the order the event
     * delivered.
     */
    public final LinkedHashMap<String, ProvinceItem> eventProvinceMap = new LinkedHashMap<>();
    /**
     * ProvinceAdapter holds the items and ProvinceCheckAdapter draws them.
     */
    public final ProvinceAdapter listProvinceModel = new ProvinceAdapter();
    public ProvinceCheckAdapter adapter;
    /**
     * True only when the map is non-empty and every item is ticked.
     */
    public boolean isAllSelected;
    public Binding binding;

    /** The dialog's views. */
    public static final class Binding {
        public final CheckBox all;
        public final RecyclerView recyclerView;
        public final Button btnConfirm;

        Binding(Dialog dialog) {
            all = dialog.findViewById(R.id.all);
            recyclerView = dialog.findViewById(R.id.recyclerView);
            btnConfirm = dialog.findViewById(R.id.btnConfirm);
        }
    }

    public EventProvinceFragment(Activity activity, String topicList, Function1<String, Unit> onConfirm) {
        super(activity);
        // Null becomes "", so the split in on() never sees null.
        this.topicList = topicList == null ? "" : topicList;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_event_province);
        binding = new Binding(this);
        // The item callback returns Unit and does nothing, so row taps have no extra action here.
        adapter = new ProvinceCheckAdapter(listProvinceModel, item -> Unit.INSTANCE);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.all.setOnClickListener(new ClickDispatcher(this, 11));
        binding.btnConfirm.setOnClickListener(new ClickDispatcher2(this, 7));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so a reply arriving after onStop is not delivered to this
        // dialog.
        EventBusHelper.getInstance().register(this);
        new ProvinceLoader().load();
    }

    @Override
    protected void onStop() {
        EventBusHelper.getInstance().unregister(this);
        super.onStop();
    }

    /** Fills the list, ticking the provinces named in topicList. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void on(ProvincesLoadedEvent event) {
        // Names must match exactly and case-sensitively. "Hanoi, Hue" splits into "Hanoi" and "
        // Hue", and the leading space leaves Hue unticked. An empty topicList yields the single
        // token "", which ticks nothing unless a province has an empty name.
        List<String> chosen = Arrays.asList(topicList.split(","));
        // Cleared so a repeated event replaces the items instead of adding to them.
        eventProvinceMap.clear();
        for (Map.Entry<String, ProvincesModel> entry : event.getProvinces().entrySet()) {
            ProvincesModel province = entry.getValue();
            ProvinceItem item = new ProvinceItem(province.getId(), province.name, province.slug);
            item.checked = chosen.contains(province.name);
            eventProvinceMap.put(entry.getKey(), item);
        }
        // Three provinces with two ticked give false, and an empty map also gives false rather
        // than a vacuous true.
        isAllSelected = !eventProvinceMap.isEmpty() && !eventProvinceMap.values().stream().anyMatch(item -> !item.checked);
        binding.all.setChecked(isAllSelected);
        listProvinceModel.setItems(eventProvinceMap);
        adapter.notifyDataSetChanged();
    }
}
