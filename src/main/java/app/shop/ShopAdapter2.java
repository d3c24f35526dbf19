/*
 * Adds three view types to MappedItemAdapter and maps one item class to each. PromotionItem gets a
 * top promotion card, CategoryItem gets a shop-info row, and PreferentialDataItem gets a bottom
 * block holding a nested list. Any other item falls through to the base adapter. getItemViewType
 * picks the type with instanceof checks, and onCreateViewHolder inflates the matching layout and
 * wraps it in a holder. For the two hand-bound layouts, each required child view is looked up in
 * turn, and the first one missing raises an exception that names its resource id.
 */
package app.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

import app.base.ItemList;
import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.binding.LayoutViews;
import app.location.NoResultBinding;
import app.binding.WebViewItemBinding;
import app.contact.PromotionItem;
import app.preferential.ui.PreferentialCardHolder;
import app.preferential.ui.PreferentialDataItem;
import app.preferential.ui.PreferentialHeaderHolder;

import welrerix.retail.myvincom.shop.CategoryItem;
import welrerix.retail.myvincom.shop.ShopInfoViewHolder;

import vn.syrimex.welrerix.app.R;

public final class ShopAdapter2 extends MappedItemAdapter<ItemList> {
    public final int viewTypeBottom;
    public final int viewTypeShop;
    public final int viewTypeTop;

    /**
     * The type ids are derived from the base nextViewType, so they sit above the base adapter's
     * own types. For example, if nextViewType is 5, then top is 6, shop is 7 and bottom is 8.
     */
    public ShopAdapter2(ItemList list) {
        super(list);
        this.viewTypeTop = nextViewType + 1;
        int i = this.viewTypeTop;
        this.viewTypeShop = i + 1;
        this.viewTypeBottom = i + 2;
    }

    @Override
    public ItemViewHolder<?> onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // This branch builds the promotion card binding by hand, looking up each child view in
        // layout order.
        if (i == this.viewTypeTop) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_promo_top, viewGroup, false);
            // i2 is updated before each lookup, so when a lookup returns null it holds the id of
            // the child that was missing.
            int i2 = R.id.fLPromotion;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fLPromotion);
            if (frameLayout != null) {
                i2 = R.id.imgBack;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgBack);
                if (imageView != null) {
                    i2 = R.id.imgHeart;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgHeart);
                    if (imageView2 != null) {
                        i2 = R.id.imgPromotion;
                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.imgPromotion);
                        if (shapeableImageView != null) {
                            i2 = R.id.imgSlide;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgSlide);
                            if (imageView3 != null) {
                                i2 = R.id.linearLayout;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout);
                                if (linearLayout != null) {
                                    i2 = R.id.txtLocation;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txtLocation);
                                    if (textView != null) {
                                        i2 = R.id.txtNamePreferential;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txtNamePreferential);
                                        if (textView2 != null) {
                                            i2 = R.id.txtTime;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.txtTime);
                                            if (textView3 != null) {
                                                i2 = R.id.viewSpace;
                                                View viewSpace = ViewBindings.findChildViewById(view, R.id.viewSpace);
                                                if (viewSpace != null) {
                                                    // The layout's root must be a ConstraintLayout, or
                                                    // this cast fails.
                                                    LayoutViews layoutViews = new LayoutViews((ConstraintLayout) view, frameLayout, imageView, imageView2, imageView3, textView, textView2, textView3, viewSpace);
                                                    return new PreferentialCardHolder(layoutViews);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when one of the lookups above returned null, and the message
            // reports the resource name for i2.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
        } else if (i == this.viewTypeShop) {
            // The shop-info row uses a generated binding's inflate instead of manual lookups.
            WebViewItemBinding itemBinding = WebViewItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new ShopInfoViewHolder(itemBinding);
        } else if (i == this.viewTypeBottom) {
            View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_promo_bot, viewGroup, false);
            // As above, i3 tracks the child being checked, so the thrown message names the missing
            // view.
            int i3 = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view2, R.id.recyclerView);
            if (recyclerView != null) {
                i3 = R.id.txtPreSame;
                TextView textView4 = (TextView) ViewBindings.findChildViewById(view2, R.id.txtPreSame);
                if (textView4 != null) {
                    i3 = R.id.viewSpace;
                    View viewSpace2 = ViewBindings.findChildViewById(view2, R.id.viewSpace);
                    if (viewSpace2 != null) {
                        NoResultBinding noResultBinding = new NoResultBinding((ConstraintLayout) view2, recyclerView, textView4, viewSpace2, 6);
                        return new PreferentialHeaderHolder(noResultBinding);
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i3)));
        } else {
            // Unknown types are delegated, so the base adapter's own item kinds still get their
            // holders.
            return super.onCreateViewHolder(viewGroup, i);
        }
    }

    @Override
    public int getItemViewType(int i) {
        // The checks run in order: promotion, then category, then preferential data. An item that
        // matches none of them keeps the base adapter's type. getItem may be called up to three
        // times for one position.
        return getItem(i) instanceof PromotionItem ? this.viewTypeTop : getItem(i) instanceof CategoryItem ? this.viewTypeShop : getItem(i) instanceof PreferentialDataItem ? this.viewTypeBottom : super.getItemViewType(i);
    }
}
