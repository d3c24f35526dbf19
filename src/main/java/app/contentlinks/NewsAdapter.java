/*
 * Maps a store's items to RecyclerView rows, adding three item classes on top of
 * MappedItemAdapter: NewsItem2 entries, PageRequest loading rows and CountResultMessage count
 * rows. getItemViewType turns each class into a view type, and onCreateViewHolder inflates the
 * matching layout and wraps it in a holder. onBindViewHolder fills news rows itself and passes
 * every other holder to the base binder. layoutMode decides the NewsItem2 layout and the count
 * wording. Items of any other class fall through to the base adapter.
 */
package app.contentlinks;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.account.actions.ClickActionListener;
import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.RefreshableItemStore;
import app.base.ShopItem;
import app.binding.PreferentialItemHolder;
import app.binding.SearchPreferentialItemBinding;
import app.image.ImageLoader;
import app.util.LayoutInflaterHelper;
import kotlin.jvm.internal.Intrinsics;
import layouts.CountBinding;
import app.message.CountResultMessage;
import paging.PageRequest;
import paging.PageViewHolder;
import ui.PageBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import vn.syrimex.welrerix.app.R;

public final class NewsAdapter
        extends MappedItemAdapter<RefreshableItemStore> {
    /**
     * The constructor fixes countViewType at 4 and sectionViewType at 5. onCreateViewHolder tests
     * notSupportViewType first, so if the base value ever equalled 4 or 5, those rows would get
     * the news layout instead.
     */
    public final int countViewType;
    public final int layoutMode;
    public final int sectionViewType;

    public NewsAdapter(RefreshableItemStore store, int layoutMode) {
        super(store);
        this.layoutMode = layoutMode;
        this.countViewType = 4;
        this.sectionViewType = 5;
    }

    @Override
    public final int getItemViewType(int position) {
        ShopItem item = getItem(position);
        if (item instanceof NewsItem2) {
            // In mode 3, NewsItem2 rows use the search layout built under type 3. Otherwise they
            // reuse notSupportViewType, which both onCreateViewHolder and onBindViewHolder treat
            // as the news row.
            return this.layoutMode == 3 ? 3 : super.notSupportViewType;
        } else if (item instanceof PageRequest) {
            return this.sectionViewType;
        } else if (item instanceof CountResultMessage) {
            return this.countViewType;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder<?> holder, int position) {
        // Only news-layout rows are bound here. Search-layout NewsItem2 rows (type 3), count rows
        // and loading rows all go to the base binder.
        if (holder.getItemViewType() == super.notSupportViewType) {
            NewsItem2 item = (NewsItem2) getItem(position);
            NewsPlaceholderViewHolder placeholderViewHolder = (NewsPlaceholderViewHolder) holder;
            // A null item skips all binding for this row.
            if (item != null) {
                ImageLoader.load(placeholderViewHolder.context,
                        item.image,
                        placeholderViewHolder.binding.image);

                placeholderViewHolder.binding.nameText.setText(item.title);
                placeholderViewHolder.binding.timeText.setText(item.openTime);

                // Start, end and bottom padding are kept as the layout set them; only the top
                // padding is recomputed on each bind.
                int paddingStart = placeholderViewHolder.binding.getRoot().getPaddingStart();
                Context context = placeholderViewHolder.context;
                float px10 = -750513.0f;
                Resources resources;
                float px24;
                if (context != null && (resources = context.getResources()) != null
                        && resources.getDisplayMetrics() != null) {
                    // Converts 24dp to pixels, rounding by adding 0.5 before the int cast. At
                    // density 2.0 this is 48.5, which becomes 48px.
                    px24 = context.getResources().getDisplayMetrics().density * 24.0f + 0.5f;
                } else {
                    px24 = -750513.0f;
                }
                int paddingTop = (int) px24;

                int paddingEnd = placeholderViewHolder.binding.getRoot().getPaddingEnd();
                int paddingBottom = placeholderViewHolder.binding.getRoot().getPaddingBottom();

                View root;
                // Positions 1 and 2 get a 10dp top padding instead of 24dp. For example, density
                // 3.0 gives 30.5, cast to 30px.
                if (position != 1 && position != 2) {
                    root = placeholderViewHolder.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "view.root");
                } else {
                    root = placeholderViewHolder.binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "view.root");
                    Context itemContext = placeholderViewHolder.context;
                    if (itemContext != null) {
                        Resources itemResources = itemContext.getResources();
                        if (itemResources != null && itemResources.getDisplayMetrics() != null) {
                            px10 = itemContext.getResources().getDisplayMetrics().density * 10.0f + 0.5f;
                        }
                    }
                    paddingTop = (int) px10;
                }
                // Padding is reapplied on every bind, so a recycled holder that moves from
                // position 1 to position 5 gets its 24dp top back.
                root.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);

                // A new listener is made on each bind so that a click reports the item now shown
                // in this recycled row.
                placeholderViewHolder.binding.contentLayout.setOnClickListener(
                        new ClickActionListener(placeholderViewHolder, item, 2)
                );
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public final ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each branch inflates with attachToRoot false, because RecyclerView attaches item views
        // itself.
        if (viewType == super.notSupportViewType) {
            View view = LayoutInflaterHelper.inflate(parent, R.layout.item_news, parent, false);
            // id is reassigned before each lookup. If a child is missing, the exception below
            // therefore names the first view that could not be found.
            int id = R.id.imgItem;
            ShapeableImageView imgItem = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (imgItem != null) {
                ConstraintLayout contentLayout = (ConstraintLayout) view;
                id = R.id.txtName;
                TextView txtName = (TextView) ViewBindings.findChildViewById(view, id);
                if (txtName != null) {
                    id = R.id.txtOpenTime;
                    TextView txtOpenTime = (TextView) ViewBindings.findChildViewById(view, id);
                    if (txtOpenTime != null) {
                        SearchPreferentialItemBinding binding =
                                new SearchPreferentialItemBinding(contentLayout,
                                        imgItem, contentLayout, txtName, txtOpenTime, 0);
                        return new NewsPlaceholderViewHolder(binding);
                    }
                }
            }
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else if (viewType == this.countViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_count, parent, false);
            // The root of item_count must itself be a TextView. It serves as both the binding root
            // and the text view that CountViewHolder writes into.
            Objects.requireNonNull(view, "rootView");
            TextView txtCount = (TextView) view;
            CountBinding binding = new CountBinding(txtCount, txtCount);
            // Uses the same test as getItemViewType, so count rows show the search wording exactly
            // when news rows use the search layout.
            int mode = this.layoutMode != 3 ? 2 : 3;
            ItemViewHolder viewHolder = new CountViewHolder(binding, mode);
            return viewHolder;
        } else if (viewType == this.sectionViewType) {
            // Builds the loading row shown for a PageRequest, which NewsScrollListener appends
            // while the next page is fetched.
            PageBinding binding =
                    PageBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            ItemViewHolder viewHolder = new PageViewHolder(binding);
            return viewHolder;
        } else if (viewType == 3) {
            // Follows the same lookup chain as the news row. Any missing child makes creation
            // throw a NullPointerException that carries its resource name.
            View view = LayoutInflaterHelper.inflate(parent, R.layout.item_search_news, parent, false);
            int id = R.id.imgPreferential;
            ShapeableImageView imgPreferential = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (imgPreferential != null) {
                id = R.id.layoutContent;
                ConstraintLayout layoutContent = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (layoutContent != null) {
                    id = R.id.txtNamePreferential;
                    TextView txtPreferential = (TextView) ViewBindings.findChildViewById(view, id);
                    if (txtPreferential != null) {
                        id = R.id.txtTime;
                        TextView txtTime = (TextView) ViewBindings.findChildViewById(view, id);
                        if (txtTime != null) {
                            ConstraintLayout contentLayout = (ConstraintLayout) view;
                            PreferentialItemHolder binding = new PreferentialItemHolder(
                                    contentLayout, imgPreferential, txtPreferential, txtTime, 0);
                            ItemViewHolder viewHolder = new NewsItemViewHolder(binding);
                            return viewHolder;
                        }
                    }
                }
            }
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else {
            // Types this adapter does not add, including any the base getItemViewType returned,
            // are created by MappedItemAdapter.
            return super.onCreateViewHolder(parent, viewType);
        }
    }
}
