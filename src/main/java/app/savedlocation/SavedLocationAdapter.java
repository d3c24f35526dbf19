/*
 * Shows a user's saved check-in locations in a RecyclerView, feeding the list through an
 * AsyncListDiffer that uses LocationDiffCallback to compute changes. Callers set callback first
 * and then pass new lists to submitData. onCreateViewHolder inflates item_save_location, checks
 * each required child view and builds a holder that carries the callback. onBindViewHolder fills
 * in the name and floor text and routes the three icon taps to onNavigate, onEdit or onDelete.
 * Item count and binding both read the differ's current list.
 */
package app.savedlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.log.Logger;
import app.view.ViewExtensions;

import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import ui.CheckinItemBinding;

import vn.syrimex.welrerix.app.R;

public final class SavedLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each onCreateViewHolder call overwrites this, so it holds the binding of the most recently
     * created row.
     */
    public CheckinItemBinding binding;
    /**
     * Must be set before the first row is created, or onCreateViewHolder throws
     * UninitializedPropertyAccessException.
     */
    public LocationActionCallback callback;
    /**
     * Declared before differ, so field initialisation order has the diff callback ready when the
     * differ is built.
     */
    public final Lazy diffCallbackLazy = kotlin.LazyKt.lazy(LocationDiffCallback::new);
    /**
     * Passing this lets the differ send the computed insert, remove, move and change events
     * straight to this adapter.
     */
    public final AsyncListDiffer<UserCheckinLocationData> differ = new AsyncListDiffer<UserCheckinLocationData>(this, (LocationDiffCallback) this.diffCallbackLazy.getValue());

    /**
     * Ties a row's binding to the callback its icon taps report to.
     */
    public static final class LocationViewHolder extends RecyclerView.ViewHolder {
        public final CheckinItemBinding binding;
        public final LocationActionCallback callback;

        public LocationViewHolder(CheckinItemBinding checkinItemBinding, LocationActionCallback locationActionCallback) {
            super(checkinItemBinding.rootView);
            this.binding = checkinItemBinding;
            this.callback = locationActionCallback;
        }
    }

    /**
     * Receives the location whose icon was tapped; the adapter only forwards the tap and does not
     * change the list itself.
     */
    public interface LocationActionCallback {
        void onDelete(UserCheckinLocationData userCheckinLocationData);

        void onNavigate(UserCheckinLocationData userCheckinLocationData);

        void onEdit(UserCheckinLocationData userCheckinLocationData);
    }

    @Override
    public final int getItemCount() {
        // Counts the differ's current list, which changes only once a submitted list's diff has
        // been applied.
        return this.differ.getCurrentList().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder locationViewHolder = holder instanceof LocationViewHolder ? (LocationViewHolder) holder : null;
        if (locationViewHolder != null) {
            List<UserCheckinLocationData> list = this.differ.getCurrentList();
            Intrinsics.checkNotNullExpressionValue(list, "mDiffer.currentList");
            // An out-of-range position gives null, so the row is left as it was.
            UserCheckinLocationData userCheckinLocationData = (position < 0 || position > CollectionsKt.getLastIndex(list)) ? null : list.get(position);
            if (userCheckinLocationData != null) {
                TextView contentView = locationViewHolder.binding.txtContent;
                String name = userCheckinLocationData.getName();
                // A null name is shown as empty text.
                if (name == null) {
                    name = "";
                }
                contentView.setText(name);
                TextView descriptionView = locationViewHolder.binding.txtDescription;
                Context context = descriptionView.getContext();
                int floorLevel = userCheckinLocationData.getFloorLevel();
                Intrinsics.checkNotNullExpressionValue(context, "it");
                // Floors at zero or above are shown one-based, and basements get a B prefix: level
                // 0 gives "1", level 2 gives "3", level -1 gives "B1".
                descriptionView.setText(context.getString(R.string.sdk_floor_name, floorLevel >= 0 ? String.valueOf(floorLevel + 1) : "B" + (-floorLevel)));
                ImageView navigationView = locationViewHolder.binding.imgNavigation;
                Intrinsics.checkNotNullExpressionValue(navigationView, "binding.imgNavigation");
                // Listeners are set again on every bind, so each one captures the item now shown
                // in this row and not one from a recycled position.
                ViewExtensions.setSafeClickListener(navigationView, view -> {
                    Intrinsics.checkNotNullParameter(view, "it");
                    locationViewHolder.callback.onNavigate(userCheckinLocationData);
                    return Unit.INSTANCE;
                });
                ImageView editView = locationViewHolder.binding.imgEdit;
                Intrinsics.checkNotNullExpressionValue(editView, "binding.imgEdit");
                ViewExtensions.setSafeClickListener(editView, view -> {
                    Intrinsics.checkNotNullParameter(view, "it");
                    locationViewHolder.callback.onEdit(userCheckinLocationData);
                    return Unit.INSTANCE;
                });
                ImageView deleteView = locationViewHolder.binding.imgDelete;
                Intrinsics.checkNotNullExpressionValue(deleteView, "binding.imgDelete");
                ViewExtensions.setSafeClickListener(deleteView, view -> {
                    Intrinsics.checkNotNullParameter(view, "it");
                    locationViewHolder.callback.onDelete(userCheckinLocationData);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_save_location, parent, false);
        // missingId is moved on before each lookup, so the exception below names the first child
        // view that is not found.
        int missingId = R.id.img_delete;
        ImageView deleteView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.img_delete);
        if (deleteView != null) {
            missingId = R.id.img_edit;
            ImageView editView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.img_edit);
            if (editView != null) {
                missingId = R.id.img_navigation;
                ImageView navigationView = (ImageView) ViewBindings.findChildViewById(itemView, R.id.img_navigation);
                if (navigationView != null) {
                    missingId = R.id.linear_action;
                    // linear_action is only checked for presence and is not kept in the binding.
                    if (((LinearLayout) ViewBindings.findChildViewById(itemView, R.id.linear_action)) != null) {
                        missingId = R.id.txt_content;
                        TextView contentView = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_content);
                        if (contentView != null) {
                            missingId = R.id.txt_description;
                            TextView descriptionView = (TextView) ViewBindings.findChildViewById(itemView, R.id.txt_description);
                            if (descriptionView != null) {
                                this.binding = new CheckinItemBinding((RelativeLayout) itemView, deleteView, editView, navigationView, contentView, descriptionView);
                                CheckinItemBinding checkinItemBinding = this.binding;
                                if (checkinItemBinding != null) {
                                    LocationActionCallback locationActionCallback = this.callback;
                                    if (locationActionCallback != null) {
                                        return new LocationViewHolder(checkinItemBinding, locationActionCallback);
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("callback");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    public final void submitData(ArrayList<UserCheckinLocationData> list) {
        // Logs the incoming size; submitList then diffs it against the current list before the
        // adapter is updated.
        Logger.instance.debug(new StringBuilder("submitData ").append(list.size()).toString());
        this.differ.submitList(list);
    }
}
