/*
 * Adapter over a RefreshableItemStore that gives IndustryItem rows their own view type,
 * nextViewType, and shows each one as a single TextView chip. All other rows fall through to
 * MappedItemAdapter. getItemViewType, onCreateViewHolder and onBindViewHolder all test
 * nextViewType, so an industry row is built and bound as an IndustryViewHolder. Binding writes the
 * item's name, chooses the chip's icon, background tint and text colour from item.selected, and
 * attaches a SearchItemClickListener.
 */
package app.industry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.RefreshableItemStore;
import app.search.SearchItemClickListener;
import ui.AppHolder;

import java.util.Objects;

import vn.syrimex.welrerix.app.R;

public final class IndustryAdapter extends MappedItemAdapter<RefreshableItemStore> {

    /**
     * The three overrides must agree on this value, or an IndustryItem would reach a holder built
     * for another type.
     */
    @Override
    public final int getItemViewType(int position) {
        if (getItem(position) instanceof IndustryItem) {
            return nextViewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder<?> holder, int position) {
        // The branch follows the holder's type, not the item, so the cast to IndustryViewHolder
        // below matches what onCreateViewHolder built.
        if (holder.getItemViewType() == nextViewType) {
            IndustryItem item = (IndustryItem) getItem(position);
            IndustryViewHolder industryHolder = (IndustryViewHolder) holder;
            // A null item skips all binding, including the click listener.
            if (item != null) {
                ((TextView) industryHolder.binding.extra).setText(item.name);
                Context context;
                TextView extra;
                // Styling runs once when resources is non-null and again when context is non-null.
                // Both blocks set the same values, so the result depends only on item.selected.
                if (industryHolder.resources != null) {
                    // Holders are reused, so each branch sets the icon, tint and text colour. A
                    // selected row gets the check icon on the left, a colorD2232A tint and white
                    // text. An unselected row gets no icon, a colorOD22313F tint and colorCC111111
                    // text.
                    if (item.selected) {
                        ((TextView) industryHolder.binding.extra).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bi_check_lg, 0, 0, 0);
                        extra = (TextView) industryHolder.binding.extra;
                        context = industryHolder.context;
                        extra.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context, R.color.colorD2232A));
                        extra = (TextView) industryHolder.binding.extra;
                        context = industryHolder.context;
                        extra.setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.white));
                    } else {
                        ((TextView) industryHolder.binding.extra).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        extra = (TextView) industryHolder.binding.extra;
                        context = industryHolder.context;
                        extra.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context, R.color.colorOD22313F));
                        extra = (TextView) industryHolder.binding.extra;
                        context = industryHolder.context;
                        extra.setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.colorCC111111));
                    }
                }

                if (industryHolder.context != null) {
                    if (item.selected) {
                        ((TextView) industryHolder.binding.extra).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bi_check_lg, 0, 0, 0);
                        extra = (TextView) industryHolder.binding.extra;
                        context = industryHolder.context;
                        extra.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context, R.color.colorD2232A));
                        extra = (TextView) industryHolder.binding.extra;
                        context = industryHolder.context;
                        extra.setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.white));
                    } else {
                        ((TextView) industryHolder.binding.extra).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        extra = (TextView) industryHolder.binding.extra;
                        context = industryHolder.context;
                        extra.setBackgroundTintList(androidx.core.content.ContextCompat.getColorStateList(context, R.color.colorOD22313F));
                        extra = (TextView) industryHolder.binding.extra;
                        context = industryHolder.context;
                        extra.setTextColor(androidx.core.content.ContextCompat.getColorStateList(context, R.color.colorCC111111));
                    }
                }

                ((TextView) industryHolder.binding.data).setOnClickListener(new SearchItemClickListener(item, position, 2));
            }

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws when parent is null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");

        ItemViewHolder holder;
        if (viewType == nextViewType) {
            // The root view must be a TextView, because it serves as both slots of the AppHolder
            // binding.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_your_industry, parent, false);
            // Throws a NullPointerException with the message "rootView" when inflate returns null.
            // The cast below throws a ClassCastException when the layout root is not a TextView.
            Objects.requireNonNull(view, "rootView");
            TextView textView = (TextView) view;
            // The same TextView fills both binding slots, and 12 is passed as given.
            AppHolder binding = new AppHolder(textView, textView, 12);
            holder = new IndustryViewHolder(binding);
        } else {
            new StringBuilder().append("what type of view ").append(viewType);
            // Every other view type is built by the base adapter.
            holder = super.onCreateViewHolder(parent, viewType);
        }

        return holder;
    }

    public IndustryAdapter(RefreshableItemStore store) {
        super(store);
    }
}
