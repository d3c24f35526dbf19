/*
 * Extends the shared mapped-item adapter with one extra row kind for promotions. getItemViewType
 * tags every PromotionItem with a type number derived from the base adapter's notSupportViewType.
 * onCreateViewHolder builds a PromotionViewHolder for that number and hands every other type back
 * to the base class, so the two overrides must agree on the same value.
 */
package app.contact;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.RefreshableItemStore;
import app.base.ShopItem;

import app.database.dao.MapColumnDaoImpl;

import app.util.LayoutInflaterHelper;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.jvm.internal.Intrinsics;

import vn.syrimex.welrerix.app.R;

public final class PromotionMainAdapter extends MappedItemAdapter<RefreshableItemStore> {
    /**
     * Sits four above notSupportViewType; for example, a base value of 10 gives 14. It is
     * initialized after the base constructor has run, so it uses whatever value the base class
     * set.
     */
    public final int promotionViewType = this.notSupportViewType + 1 + 1 + 1 + 1;

    public PromotionMainAdapter(RefreshableItemStore itemStore) {
        super(itemStore);
    }

    @Override
    public final ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder<?> itemViewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == this.promotionViewType) {
            View inflate = LayoutInflaterHelper.inflate(parent, R.layout.item_promotion_main, parent, false);
            // missingId is updated before each lookup, so the exception below names whichever of
            // img, name or openTime was absent. The inflated root is cast to ConstraintLayout.
            int missingId = R.id.img;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, missingId);
            if (shapeableImageView != null) {
                missingId = R.id.name;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                if (textView != null) {
                    missingId = R.id.openTime;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                    if (textView2 != null) {
                        itemViewHolder = new PromotionViewHolder(new MapColumnDaoImpl((ConstraintLayout) inflate, shapeableImageView, textView, textView2));
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
        } else {
            StringBuilder sb = new StringBuilder("what type of view ");
            sb.append(viewType);
            itemViewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return itemViewHolder;
    }

    @Override
    public final int getItemViewType(int position) {
        ShopItem item = getItem(position);
        // Non-promotion items keep their base type, which the base onCreateViewHolder then
        // handles.
        return item instanceof PromotionItem ? this.promotionViewType : super.getItemViewType(position);
    }
}
