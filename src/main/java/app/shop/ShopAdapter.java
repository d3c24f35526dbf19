/*
 * Adapts a RefreshableItemStore to a RecyclerView, adding one row type for IndustryItem entries on
 * top of the base MappedItemAdapter. getItemViewType assigns IndustryItem positions the
 * nextViewType. onCreateViewHolder then inflates item_industry for that type, and onBindViewHolder
 * fills it in. All three methods must test the same nextViewType, because the binder casts both
 * the holder and the item on that basis alone. Every other type is handled by the base class. A
 * bound industry row shows its label and count, hides the count unless SHOW_SEARCH_SHOP is set,
 * switches its colors on the selected flag and attaches a click listener for that item.
 */
package app.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.RefreshableItemStore;
import app.core.PrefsStore;
import app.search.SearchItemClickListener;
import app.viewbinding.IndustryItemBinding;

import vn.syrimex.welrerix.app.R;

public final class ShopAdapter extends MappedItemAdapter<RefreshableItemStore> {
    public ShopAdapter(RefreshableItemStore data) {
        super(data);
    }

    @Override
    public final int getItemViewType(int position) {
        // Only IndustryItem rows get nextViewType; every other item keeps the base class type.
        return (getItem(position) instanceof IndustryItem) ? nextViewType : super.getItemViewType(position);
    }

    @Override
    public final ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // This viewType comes from getItemViewType, so only positions that hold an IndustryItem
        // reach this branch.
        if (viewType == nextViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_industry, parent, false);
            // missingId only moves on to txtCountResult once name is found, so the exception names
            // the first required child that is absent.
            int missingId = R.id.name;
            TextView name = ViewBindings.findChildViewById(view, R.id.name);
            if (name != null) {
                missingId = R.id.txtCountResult;
                TextView txtCountResult = ViewBindings.findChildViewById(view, R.id.txtCountResult);
                if (txtCountResult != null) {
                    // The cast requires the root of item_industry to be a LinearLayout; any other
                    // root throws ClassCastException here.
                    IndustryItemBinding binding = new IndustryItemBinding((LinearLayout) view, name, txtCountResult, 5);
                    return new IndustryViewHolder(binding);
                }
            }
            // For example, if name exists but txtCountResult does not, the message ends with
            // txtCountResult's full resource name.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            new StringBuilder().append("what type of view ").append(viewType);
            // Every type other than the industry row is created by the base adapter.
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder<?> holder, int position) {
        // Both casts below hold only because onCreateViewHolder built an IndustryViewHolder for
        // this type and getItemViewType gave this type only to IndustryItem positions.
        if (holder.getItemViewType() == nextViewType) {
            final IndustryItem model = (IndustryItem) getItem(position);
            final IndustryViewHolder viewHolder = (IndustryViewHolder) holder;
            // A null item leaves the recycled view exactly as it was, including its previous text
            // and click listener.
            if (model != null) {
                ((TextView) viewHolder.binding.name).setText(model.getId());
                ((TextView) viewHolder.binding.txtCountResult).setText(String.valueOf(model.count));
                // The count view is set up and filled first, but stays visible only when the
                // SHOW_SEARCH_SHOP preference is true; otherwise it is GONE and takes no space.
                TextView view = (TextView) viewHolder.binding.txtCountResult;
                PrefsStore prefs;
                synchronized (PrefsStore.class) {
                    if (PrefsStore.instance == null) {
                        PrefsStore.instance = new PrefsStore(viewHolder.context);
                    }
                    prefs = PrefsStore.instance;
                }
                view.setVisibility((prefs != null && prefs.getBoolean("SHOW_SEARCH_SHOP")) ? View.VISIBLE : View.GONE);
                // When there is no context, the color styling is skipped, so the row keeps the
                // colors of whatever it showed before.
                if (viewHolder.context != null) {
                    // A selected row gets the select background, white label, white count badge
                    // and dark count text; an unselected row gets the plain background, dark
                    // label, grey badge and white count text.
                    if (model.selected) {
                        viewHolder.binding.getRoot().setBackground(ContextCompat.getDrawable(viewHolder.context, R.drawable.bg_industry_select));
                        ((TextView) viewHolder.binding.name).setTextColor(viewHolder.context.getColor(R.color.white));
                        ((TextView) viewHolder.binding.txtCountResult).setBackgroundTintList(ContextCompat.getColorStateList(viewHolder.context, R.color.white));
                        ((TextView) viewHolder.binding.txtCountResult).setTextColor(viewHolder.context.getColor(R.color.color_111111));
                    } else {
                        viewHolder.binding.getRoot().setBackground(ContextCompat.getDrawable(viewHolder.context, R.drawable.bg_industry));
                        ((TextView) viewHolder.binding.name).setTextColor(viewHolder.context.getColor(R.color.colorCC111111));
                        ((TextView) viewHolder.binding.txtCountResult).setBackgroundTintList(ContextCompat.getColorStateList(viewHolder.context, R.color.color58595B));
                        ((TextView) viewHolder.binding.txtCountResult).setTextColor(viewHolder.context.getColor(R.color.white));
                    }
                }
                // A fresh listener is built on each bind, holding this model and the position as
                // it is at bind time.
                viewHolder.binding.getRoot().setOnClickListener(new SearchItemClickListener(model, position, 1));
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
