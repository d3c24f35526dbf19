/*
 * Backs a two-level expandable list from three parallel collections: the mall titles, each mall's
 * sector names, and each mall's map from sector name to its stores. Group and child counts come
 * from groups and sectors. Each child row's text is built by looking its sector name up in that
 * mall's map, so index i of all three collections must describe the same mall. Rows are only
 * displayed: children cannot be selected and ids are plain positions.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.voucher.VoucherStore;

/**
 * Places that accept a voucher: one group per mall (title with its store count), one child per
 * sector of that mall listing the sector's stores.
 */
public final class VoucherPlaceAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final String[] groups;
    /**
     * Indexed like groups; sectors.get(g)[c] is both the child label and the key into
     * stores.get(g).
     */
    private final ArrayList<String[]> sectors;
    /**
     * A sector name with no entry in its mall's map is allowed and yields no stores.
     */
    private final ArrayList<Map<String, VoucherStore[]>> stores;

    public VoucherPlaceAdapter(Context context, String[] groups, ArrayList<String[]> sectors,
            ArrayList<Map<String, VoucherStore[]>> stores) {
        this.context = context;
        this.groups = groups;
        this.sectors = sectors;
        this.stores = stores;
    }

    @Override
    public int getGroupCount() {
        return groups.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts come from the sector array, not the map, so a map key with no matching sector
        // name is never shown.
        return sectors.get(groupPosition).length;
    }

    @Override
    public String getGroup(int groupPosition) {
        return groups[groupPosition];
    }

    @Override
    public VoucherStore[] getChild(int groupPosition, int childPosition) {
        VoucherStore[] sectorStores = stores.get(groupPosition).get(sectors.get(groupPosition)[childPosition]);
        // A missing sector key gives an empty array, so getChildView shows a blank store list
        // instead of throwing.
        return sectorStores != null ? sectorStores : new VoucherStore[0];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in each group, so they are unique only within one mall;
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only its text is replaced.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_voucher_place_group, parent, false);
        ((TextView) view.findViewById(R.id.textMall)).setText(getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_voucher_place_child, parent, false);
        ((TextView) view.findViewById(R.id.textSector)).setText(sectors.get(groupPosition)[childPosition]);
        // Store names are joined with newlines and no trailing separator; for stores A, B, C the
        // label reads "A\nB\nC", and an empty sector leaves it empty.
        StringBuilder names = new StringBuilder();
        for (VoucherStore store : getChild(groupPosition, childPosition)) {
            if (names.length() > 0) names.append('\n');
            names.append(store.getStoreName());
        }
        ((TextView) view.findViewById(R.id.textStores)).setText(names.toString());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
