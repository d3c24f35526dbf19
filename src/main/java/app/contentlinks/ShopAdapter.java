/*
 * Builds a shop detail list with three extra row kinds over MappedItemAdapter. A NewsItem becomes
 * a top header in a RelativeNewsViewHolder, a CategoryItem becomes a web content block in a
 * ShopInfoViewHolder, and a ShopListItem becomes a nested grid in a ShopBlockViewHolder.
 * getItemViewType maps each item class to its type and onCreateViewHolder builds the holder.
 * Binding is left to the base adapter and the holders, and all other items use the base types.
 */
package app.contentlinks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ItemList;
import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.ShopItem;
import app.binding.NewsTopBinding;
import app.binding.WebViewItemBinding;
import app.util.LayoutInflaterHelper;
import kotlin.jvm.internal.Intrinsics;
import sections.RecyclerSectionBinding;
import androidx.viewbinding.ViewBindings;

import welrerix.retail.myvincom.shop.CategoryItem;
import welrerix.retail.myvincom.shop.ShopInfoViewHolder;

import vn.syrimex.welrerix.app.R;

public final class ShopAdapter
        extends MappedItemAdapter<ItemList> {
    public final int detailType;
    public final int shopType;


    public ShopAdapter(ItemList list) {
        super(list);

        // Both types count up from notSupportViewType, which the base constructor must already
        // have set. For example, if notSupportViewType is 7, shopType is 8 and detailType is 9, so
        // neither equals notSupportViewType or the other.
        this.shopType = notSupportViewType + 1;
        this.detailType = shopType + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        ShopItem item = getItem(position);
        // The instanceof tests run in order and the first match wins. Items of none of the three
        // classes get the base adapter's type.
        return item instanceof NewsItem ? super.notSupportViewType
                : item instanceof CategoryItem ? this.shopType
                : item instanceof ShopListItem ? this.detailType : super.getItemViewType(position);
    }

    @Override
    public final ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == super.notSupportViewType) {
            View view = LayoutInflaterHelper.inflate(parent, R.layout.item_news_top, parent, false);

            // id is reassigned before each lookup. If a child is missing, the exception below
            // names the first view that could not be found.
            int id = R.id.imgBack;
            ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imgBack != null) {
                id = R.id.imgHeart;
                ImageView imgHeart = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imgHeart != null) {
                    id = R.id.imgSlide;
                    ImageView imgSlide = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imgSlide != null) {
                        id = R.id.line;
                        // imgHeart and line are required to exist but are not passed into
                        // NewsTopBinding. item_news_top must still contain them, or creation
                        // throws.
                        View line = ViewBindings.findChildViewById(view, id);
                        if (line != null) {
                            id = R.id.linearLayout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout != null) {
                                id = R.id.txtLocation;
                                TextView txtLocation = (TextView) ViewBindings.findChildViewById(view, id);
                                if (txtLocation != null) {
                                    id = R.id.txtName;
                                    TextView txtName = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (txtName != null) {
                                        id = R.id.txtTime;
                                        TextView txtTime = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (txtTime != null) {
                                            // The root cast requires item_news_top to have a
                                            // ConstraintLayout at its top level.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            NewsTopBinding binding =
                                                    new NewsTopBinding(root, imgBack, imgSlide,
                                                            linearLayout, txtLocation, txtName, txtTime);
                                            return new RelativeNewsViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String resourceName =
                    view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (viewType == this.shopType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The category row's layout comes entirely from WebViewItemBinding, with no per-view
            // checks here.
            WebViewItemBinding binding = WebViewItemBinding.inflate(inflater, parent);
            return new ShopInfoViewHolder(binding);
        } else if (viewType == this.detailType) {
            View view =
                    LayoutInflaterHelper.inflate(parent, R.layout.item_news_bot_detail_shop, parent, false);
            int id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.txtPreSame;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // Requires the root of item_news_bot_detail_shop to be a ConstraintLayout
                    // holding both the inner RecyclerView and the txtPreSame text.
                    RecyclerSectionBinding binding =
                            new RecyclerSectionBinding((ConstraintLayout) view, recyclerView,
                                    textView);
                    return new ShopBlockViewHolder(binding);
                }
            }
            String resourceName =
                    view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // Types this adapter does not add are created by MappedItemAdapter.
            return super.onCreateViewHolder(parent, viewType);
        }
    }
}
