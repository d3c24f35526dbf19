/*
 * Maps three item classes to rows of their own and leaves every other item to MappedItemAdapter.
 * TrendItem gets the top row, CategoryItem gets the HTML description row in ShopInfoViewHolder,
 * and ExtraItem gets the nested related list. getItemViewType and onCreateViewHolder must agree on
 * the three type numbers, all derived from notSupportViewType. The label given at construction is
 * shown on the top row and hidden when it is empty.
 */
package trenddetail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.base.ItemList;
import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.RefreshableItemStore;
import app.base.ShopItem;
import app.binding.NewsTopBinding;
import app.binding.WebViewItemBinding;
import app.image.ImageLoader;
import app.trend.ui.TrendItem;
import app.trend.ui.TrendListAdapter;
import app.util.LayoutInflaterHelper;
import sections.RecyclerSectionBinding;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.shop.CategoryItem;
import welrerix.retail.myvincom.shop.ShopInfoViewHolder;

/**
 * Rows of a trend detail: the trend itself (picture, title, date, the label such as "TOP" and a
 * back icon), its HTML description and the related trends.
 */
public final class DetailAdapter extends MappedItemAdapter<ItemList> {
    /**
     * Passed to every TopHolder; a null or empty label hides the label text.
     */
    public final String label;
    public final int descriptionType;
    public final int relatedType;

    public DetailAdapter(ItemList data, String label) {
        super(data);
        this.label = label;
        // The top row reuses notSupportViewType itself, and the next two numbers are taken for the
        // other rows. For example, if notSupportViewType were 5, description would be 6 and
        // related 7.
        this.descriptionType = notSupportViewType + 1;
        this.relatedType = descriptionType + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Items that are none of the three classes keep the type chosen by the base adapter.
        ShopItem item = getItem(position);
        return item instanceof TrendItem ? notSupportViewType
                : item instanceof CategoryItem ? descriptionType
                : item instanceof ExtraItem ? relatedType : super.getItemViewType(position);
    }

    @Override
    public ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == notSupportViewType) {
            // The binding is assembled by hand from findChildViewById without null checks, so an
            // absent id reaches NewsTopBinding as null and fails only when TopHolder uses that
            // view.
            View view = LayoutInflaterHelper.inflate(parent, R.layout.item_news_top, parent, false);
            return new TopHolder(new NewsTopBinding((ConstraintLayout) view,
                    ViewBindings.findChildViewById(view, R.id.imgBack),
                    ViewBindings.findChildViewById(view, R.id.imgSlide),
                    ViewBindings.findChildViewById(view, R.id.linearLayout),
                    ViewBindings.findChildViewById(view, R.id.txtLocation),
                    ViewBindings.findChildViewById(view, R.id.txtName),
                    ViewBindings.findChildViewById(view, R.id.txtTime)), label);
        } else if (viewType == descriptionType) {
            // The description row is delegated to the store screen's ShopInfoViewHolder, with a
            // WebViewItemBinding inflated into the parent.
            return new ShopInfoViewHolder(WebViewItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        } else if (viewType == relatedType) {
            View view = LayoutInflaterHelper.inflate(parent, R.layout.item_news_bot_detail_shop, parent, false);
            return new RelatedHolder(new RecyclerSectionBinding((ConstraintLayout) view,
                    ViewBindings.findChildViewById(view, R.id.recyclerView),
                    ViewBindings.findChildViewById(view, R.id.txtPreSame)));
        }
        // Every other view type is created by the base adapter, matching the fallback in
        // getItemViewType.
        return super.onCreateViewHolder(parent, viewType);
    }

    /** The trend itself; the back icon closes the screen. */
    public static final class TopHolder extends ItemViewHolder<ShopItem> {
        public final NewsTopBinding binding;
        public final String label;

        public TopHolder(NewsTopBinding binding, String label) {
            super(binding.getRoot());
            this.binding = binding;
            this.label = label;
        }

        @Override
        public void bind(ShopItem item) {
            TrendItem trend = (TrendItem) item;
            // context comes from ItemViewHolder and must be an Activity for this cast. The
            // listener is set again on every bind.
            binding.actionButton.setOnClickListener(v -> ((Activity) context).finish());
            ImageLoader.load(context, trend.image, binding.imageView);
            binding.nameText.setText(trend.title);
            binding.timeText.setText(trend.date);
            binding.centersText.setText(label);
            // TextUtils.isEmpty is true for both null and "", so either value hides the label.
            binding.centersText.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
        }
    }

    /** The related trends, in a nested list. */
    public static final class RelatedHolder extends ItemViewHolder<ShopItem> {
        public final RecyclerSectionBinding binding;

        public RelatedHolder(RecyclerSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(ShopItem item) {
            // A new store and a new TrendListAdapter are made on every bind. Rebinding a row
            // therefore replaces the nested list's adapter instead of updating the existing one.
            RefreshableItemStore related = new RefreshableItemStore();
            related.submitList(((ExtraItem) item).items);
            binding.txtPreSame.setText(R.string.same_trend);
            // The layout manager is also replaced on each bind, so the nested list's scroll
            // position is not kept across rebinds.
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.setAdapter(new TrendListAdapter(related));
        }
    }
}
