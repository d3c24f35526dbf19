/*
 * Shows where a voucher can be applied as an expandable list grouped first by mall and then by
 * sector, and filters it live against a search text. onCreate reads a location count and a JSON
 * array of malls from the intent extras. populateList then builds three parallel per-mall
 * collections from that JSON and hands them to a new VoucherPlaceAdapter. Every change to the
 * search query rebuilds the whole adapter from the same stored JSON.
 */
package welrerix.retail.myvincom.voucher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.google.gson.Gson;

import adapter.VoucherPlaceAdapter;
import app.base.BaseActivity;
import app.clicks.NavigationClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

import ui.VoucherPlaceApplyBinding;

import vn.syrimex.welrerix.app.R;

public final class VoucherPlaceApplyActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public VoucherPlaceApplyBinding binding;
    /**
     * Filled from extra "1" and only shown through the voucher_location_count string.
     */
    public String locationCount = "";
    /**
     * Filled from extra "2"; while it stays empty, no list is ever built and search changes are
     * ignored.
     */
    public String placesJson = "";

    /**
     * Re-parses the JSON on every call, so each query starts from the full data. An empty text
     * keeps every store; otherwise a store is kept when its name contains the text, ignoring case
     * under Locale.ROOT.
     */
    public final void populateList(String placesJson, String text) {
        VoucherSectors[] array = new Gson().fromJson(placesJson, VoucherSectors[].class);
        List<VoucherSectors> list = ArraysKt.toList(array);
        // Index k of these three lists describes the same mall: arrayList holds its header label,
        // arrayList2 its sector names, and arrayList3 its map from sector name to stores.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        ArrayList arrayList3 = new ArrayList();
        for (VoucherSectors voucherSectors : list) {
            ArrayList arrayList4 = new ArrayList();
            // Insertion order keeps the map's keys in the same order as the names in arrayList4; a
            // repeated sector name is listed twice, while the map keeps only the later store
            // array.
            Map map = new LinkedHashMap();
            List<VoucherSector> sectors = voucherSectors.getSectors();
            if (sectors == null) {
                // A mall without sectors still gets a header, with count 0 and no children.
                sectors = EmptyList.INSTANCE;
            }
            // Number of stores shown for this mall
            int i = 0;
            for (VoucherSector voucherSector : sectors) {
                String str = voucherSector.getSectorName();
                if (str == null) {
                    // A null sector name becomes the key "" in both the name list and the map.
                    str = "";
                }
                ArrayList arrayList5 = new ArrayList();
                List<VoucherStore> stores = voucherSector.getStores();
                if (stores == null) {
                    stores = EmptyList.INSTANCE;
                }
                for (VoucherStore voucherStore : stores) {
                    boolean matches = false;
                    if (text.length() > 0) {
                        String storeName = voucherStore.getStoreName();
                        // A store with a null name never matches a non-empty query.
                        if (storeName != null) {
                            Locale locale = Locale.ROOT;
                            String lowerCase = storeName.toLowerCase(locale);
                            String lowerCase2 = text.toLowerCase(locale);
                            if (StringsKt.contains(lowerCase, lowerCase2, false)) {
                                matches = true;
                            }
                        }
                        if (matches) {
                            arrayList5.add(voucherStore);
                            i++;
                        }
                    } else {
                        arrayList5.add(voucherStore);
                        i++;
                    }
                }
                // Sectors left with no stores after filtering are dropped, but the mall header is
                // still added. Example: query "cafe" on mall A with Food (Cafe X, Pizza Y) and
                // Fashion (Shoes Z) gives header "A (1)", names [Food] and map Food -> [Cafe X].
                if (arrayList5.size() > 0) {
                    arrayList4.add(str);
                    map.put(str, arrayList5.toArray(new VoucherStore[0]));
                }
            }
            String mall = voucherSectors.getMall();
            // String concatenation turns a null mall into "null (n)".
            arrayList.add(mall + " (" + i + ")");
            arrayList2.add(arrayList4.toArray(new String[0]));
            arrayList3.add(map);
        }
        // A fresh adapter replaces the previous one, so filtering discards any groups that were
        // expanded.
        VoucherPlaceAdapter voucherPlaceAdapter = new VoucherPlaceAdapter(this, (String[]) arrayList.toArray(new String[0]), arrayList2, arrayList3);
        this.binding.expandableList.setAdapter(voucherPlaceAdapter);
    }

    @Override
    @SuppressLint({"UseCompatLoadingForDrawables"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = VoucherPlaceApplyBinding.inflate(getLayoutInflater());
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                bundle.getString("id", "");
                String string = bundle.getString("1", "");
                this.locationCount = string;
                String string2 = bundle.getString("2", "");
                this.placesJson = string2;
            }
        }
        setContentView(this.binding.getRoot());
        this.binding.includeToolbar.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 20));
        this.binding.includeToolbar.toolbarTitle.setText(getResources().getString(R.string.voucher_places));
        this.binding.includeToolbar.imgSearch.setVisibility(View.GONE);
        this.binding.couponLocation.setText(getString(R.string.voucher_location_count, this.locationCount));
        // Shows the full, unfiltered list once at start.
        if (placesJson.length() > 0) {
            populateList(placesJson, "");
        }
        this.binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                // Returning false leaves submit handling to the SearchView; filtering already
                // happens on each change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Clearing the query passes "" here, which brings back the full list.
                if (text != null && placesJson.length() > 0) populateList(placesJson, text);
                return false;
            }
        });
    }
}
