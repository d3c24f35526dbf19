package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import vn.syrimex.welrerix.app.R;

/**
 * RecyclerView.Adapter cơ sở, lấy dữ liệu từ một ItemList2.
 * View type 0 dùng khi danh sách chưa có phần tử nào.
 */
public abstract class ItemListAdapter<L extends ItemList2<?>>
        extends RecyclerView.Adapter<ItemViewHolder<?>> {

    /**
     * itemViewType is 1 and nextViewType is 2; view type 0 is reserved for the empty state, so
     * subclasses needing more types should start from nextViewType.
     */
    public final int itemViewType;
    public final int nextViewType;
    public L dataSource;

    public ItemListAdapter(L dataSource) {
        itemViewType = 1;
        nextViewType = itemViewType + 1;
        this.dataSource = dataSource;
    }

    public abstract ShopItem getItem(int position);

    @NonNull
    @Override
    public ItemViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder<?> vh;
        // Type 0 gets the empty layout; every other type, including itemViewType, gets the
        // not-supported layout until a subclass overrides this.
        if (viewType == 0) {
            View view = inflateView(parent, R.layout.empty_item);
            vh = new EmptyViewHolder(view);
        } else if (viewType == itemViewType) {
            View view = inflateView(parent, R.layout.not_support_item);
            StringBuilder sb = new StringBuilder();
            sb.append("what type of view ");
            sb.append(viewType);
            vh = new NotSupportViewHolder(view);
        } else {
            View view = inflateView(parent, R.layout.not_support_item);
            StringBuilder sb = new StringBuilder();
            sb.append("what type of view ");
            sb.append(viewType);
            vh = new NotSupportViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<?> holder, int position) {
        // Positions whose item is null are left unbound, so the holder keeps whatever it showed
        // before.
        ShopItem item = getItem(position);
        if (item == null) return;

        // holder có kiểu wildcard nên cần ép kiểu để bind
        @SuppressWarnings("unchecked")
        ItemViewHolder<ShopItem> typedHolder = (ItemViewHolder<ShopItem>) holder;
        typedHolder.bind(item);
    }

    @Override
    public int getItemViewType(int position) {
        // trả về 0 nếu chưa có data
        return getItemCount() <= 0 ? 0 : itemViewType;
    }

    @Override
    public int getItemCount() {
        // A null dataSource counts as an empty list rather than throwing.
        return dataSource == null ? 0 : ((ItemList2<?>) dataSource).getSize();
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever items are inserted or removed before
        // it.
        return position;
    }

    /**
     * Inflate một layout vào parent ViewGroup.
     * @param parent     ViewGroup cha
     * @param layoutRes  Layout resource ID
     * @return           View đã inflate
     */
    public final View inflateView(ViewGroup parent, int layoutRes) {
        return LayoutInflater
                .from(parent.getContext())
                .inflate(layoutRes, parent, false);
    }

    public final void updateItem(int position) {
        // Notifies a single changed row with a null payload, which means a full rebind of that
        // row.
        notifyItemRangeChanged(position, 1, null);
    }

    public final void notifySingleItem(int position) {
        notifyItemInserted(position);
    }

    /** The first view type a subclass may give its own rows, and the one after it. */
    public static final int notSupportViewType = 1;
    public static final int lastViewType = 2;

    /** A row was appended; count is the new number of rows. */
    public final void showWarning(int count) {
        notifyItemInserted(count - 1);
    }

    public final void showMessage(int position) {
        notifyItemChanged(position);
    }

    public final void refresh() {
        notifyDataSetChanged();
    }
}
