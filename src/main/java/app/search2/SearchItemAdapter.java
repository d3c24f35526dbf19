/*
 * Adds a search-result row type to the mapped item adapter. getItemViewType tags each SearchItem
 * with itemViewType. onCreateViewHolder inflates item_search_tttm for that type, binds its eight
 * child views into a RoadMapBinding and wraps it in a SearchItemViewHolder. Every other item and
 * view type goes to the superclass, so both methods must agree on itemViewType.
 */
package app.search2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.RefreshableItemStore;

import kotlin.jvm.internal.Intrinsics;

import ui.RoadMapBinding;

import vn.syrimex.welrerix.app.R;

public final class SearchItemAdapter extends MappedItemAdapter<RefreshableItemStore> {
    public SearchItemAdapter(RefreshableItemStore refreshableItemStore) {
        super(refreshableItemStore);
    }

    @Override
    public final int getItemViewType(int position) {
        // SearchItem rows are marked with itemViewType so that onCreateViewHolder can send
        // them to the search layout.
        if (getItem(position) instanceof SearchItem) {
            return itemViewType;
        }
        // Items of any other class keep the type the superclass assigns.
        return super.getItemViewType(position);
    }

    @Override
    public final ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == itemViewType) {
            View inflate = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tttm, parent, false);
            // i always holds the id of the view looked up last, so when a lookup returns null the
            // exception below names exactly the missing child.
            int i = R.id.address;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.address);
            if (textView != null) {
                i = R.id.direct;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.direct);
                if (imageView != null) {
                    i = R.id.img;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img);
                    if (imageView2 != null) {
                        i = R.id.location;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.location);
                        if (constraintLayout != null) {
                            i = R.id.name;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.name);
                            if (textView2 != null) {
                                i = R.id.number;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.number);
                                if (textView3 != null) {
                                    i = R.id.rate;
                                    RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(inflate, R.id.rate);
                                    if (ratingBar != null) {
                                        i = R.id.star;
                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.star);
                                        if (constraintLayout2 != null) {
                                            // The arguments follow the lookup order, and the
                                            // inflated root, cast to ConstraintLayout, becomes the
                                            // binding root.
                                            RoadMapBinding roadMapBinding = new RoadMapBinding((ConstraintLayout) inflate, textView, imageView, imageView2, constraintLayout, textView2, textView3, ratingBar, constraintLayout2);
                                            return new SearchItemViewHolder(roadMapBinding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any required child is missing; the message ends with the resource name
            // of that id.
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        StringBuilder sb = new StringBuilder();
        sb.append("what type of view ");
        sb.append(viewType);
        // Every view type other than itemViewType falls through to the superclass adapter.
        return super.onCreateViewHolder(parent, viewType);
    }
}
