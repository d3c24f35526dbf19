/*
 * Holds the views of one store result card, passed in already found: the image, the five rating
 * stars, the navigation and vote areas and the location, people and title texts. It does no
 * lookups and no null checks, so whoever builds it must supply each view. getRoot hands the card
 * back as the ViewBinding root.
 */
package ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** View binding of item_search_store_result: one store in the map search results. */
public final class ItemSearchStoreResultBinding implements ViewBinding {
    public final MaterialCardView root;
    public final ImageView imgItem;
    /**
     * One field per star image, so code that shows a rating must set each of the five itself.
     */
    public final ImageView imgStar1;
    public final ImageView imgStar2;
    public final ImageView imgStar3;
    public final ImageView imgStar4;
    public final ImageView imgStar5;
    public final LinearLayout linearNavigation;
    public final LinearLayout linearVote;
    public final TextView txtLocation;
    public final TextView txtPeople;
    public final TextView txtTitle;

    /**
     * Twelve views in a fixed order; neighbouring arguments of the same type (the two
     * LinearLayouts, the three TextViews) can be swapped without a compile error but then bind the
     * wrong view.
     */
    public ItemSearchStoreResultBinding(MaterialCardView root, ImageView imgItem, ImageView imgStar1, ImageView imgStar2,
                                        ImageView imgStar3, ImageView imgStar4, ImageView imgStar5,
                                        LinearLayout linearNavigation, LinearLayout linearVote, TextView txtLocation,
                                        TextView txtPeople, TextView txtTitle) {
        this.root = root;
        this.imgItem = imgItem;
        this.imgStar1 = imgStar1;
        this.imgStar2 = imgStar2;
        this.imgStar3 = imgStar3;
        this.imgStar4 = imgStar4;
        this.imgStar5 = imgStar5;
        this.linearNavigation = linearNavigation;
        this.linearVote = linearVote;
        this.txtLocation = txtLocation;
        this.txtPeople = txtPeople;
        this.txtTitle = txtTitle;
    }

    @Override
    public MaterialCardView getRoot() {
        return root;
    }
}
