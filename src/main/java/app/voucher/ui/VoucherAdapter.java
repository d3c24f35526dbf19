/*
 * Adapter for the voucher list over a RefreshableItemStore. Voucher rows take itemViewType and are
 * inflated by hand from item_voucher, with each required child looked up in turn and a
 * NullPointerException naming the first one absent. PageRequest rows take sectionViewType and get
 * a PageViewHolder, and any other row is left to the base adapter.
 */
package app.voucher.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.base.ItemViewHolder;
import app.base.MappedItemAdapter;
import app.base.RefreshableItemStore;
import app.base.ShopItem;






import kotlin.jvm.internal.Intrinsics;

import paging.PageRequest;
import paging.PageViewHolder;

import ui.PageBinding;

import androidx.viewbinding.ViewBindings;

import vn.syrimex.welrerix.app.R;

public final class VoucherAdapter extends MappedItemAdapter<RefreshableItemStore> {
    /**
     * One above itemViewType, so it cannot collide with the reserved value reused for
     * voucher cards.
     */
    public final int sectionViewType = itemViewType + 1;

    public VoucherAdapter(RefreshableItemStore data) {
        super(data);
    }

    @Override
    public final int getItemViewType(int position) {
        ShopItem item = this.getItem(position);
        // VoucherEvent is checked first, so its rows take the itemViewType value and are
        // built by this class, not the base.
        return item instanceof VoucherEvent ? itemViewType : (item instanceof PageRequest ? sectionViewType : super.getItemViewType(position));
    }

    @Override
    public final ItemViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        if (viewType == itemViewType) {
            // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voucher, parent, false);
            // Resolve each child view; the first missing one is reported below
            int missingId = R.id.bottomContainer;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, R.id.bottomContainer) != null) {
                missingId = R.id.dashedLine;
                // bottomContainer and dashedLine are only checked for presence; neither is passed
                // to the binding.
                if (ViewBindings.findChildViewById(view, R.id.dashedLine) != null) {
                    missingId = R.id.imageThumbnail;
                    ImageView imageThumbnail = (ImageView) ViewBindings.findChildViewById(view, R.id.imageThumbnail);
                    if (imageThumbnail != null) {
                        missingId = R.id.textExpiredDate;
                        TextView textExpiredDate = (TextView) ViewBindings.findChildViewById(view, R.id.textExpiredDate);
                        if (textExpiredDate != null) {
                            missingId = R.id.textUseCount;
                            TextView textUseCount = (TextView) ViewBindings.findChildViewById(view, R.id.textUseCount);
                            if (textUseCount != null) {
                                missingId = R.id.textUseNow;
                                TextView textUseNow = (TextView) ViewBindings.findChildViewById(view, R.id.textUseNow);
                                if (textUseNow != null) {
                                    missingId = R.id.textVoucherName;
                                    TextView textVoucherName = (TextView) ViewBindings.findChildViewById(view, R.id.textVoucherName);
                                    if (textVoucherName != null) {
                                        missingId = R.id.topContainer;
                                        ConstraintLayout topContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.topContainer);
                                        if (topContainer != null) {
                                            // The inflated root is cast to ConstraintLayout, so
                                            // item_voucher's top element must be one or this
                                            // throws ClassCastException.
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            ItemVoucherBinding model = new ItemVoucherBinding(root, imageThumbnail, textExpiredDate, textUseCount, textUseNow, textVoucherName, topContainer);
                                            return new VoucherFragment(model);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its full resource name for the message.
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        // Types other than the two above, such as those from the base getItemViewType, go to the
        // base adapter.
        return viewType == sectionViewType ? (
                new PageViewHolder(PageBinding
                        .inflate(LayoutInflater.from(parent.getContext()), parent))
        ) : (super.onCreateViewHolder(parent, viewType));
    }
}
