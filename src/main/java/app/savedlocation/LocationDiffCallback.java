/*
 * Tells a DiffUtil-based list how to match saved check-in locations. Two entries are the same item
 * when their ids compare equal with ==, and their contents match when both the name and the
 * parking flag are equal, compared null-safely.
 */
package app.savedlocation;

import androidx.recyclerview.widget.DiffUtil;

import app.log.Logger;

import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import kotlin.jvm.internal.Intrinsics;

public final class LocationDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        UserCheckinLocationData oldLocation = (UserCheckinLocationData) oldItem;
        UserCheckinLocationData newLocation = (UserCheckinLocationData) newItem;
        boolean same;
        if (Intrinsics.areEqual(oldLocation.getName(), newLocation.getName()) && Intrinsics.areEqual(oldLocation.isParking(), newLocation.isParking())) {
            same = true;
        } else {
            same = false;
        }
        // Every content comparison is logged with both names, whatever the result.
        Logger.instance.debug("areContentsTheSame " + same + "\nold: " + oldLocation.getName() + "\nnew: " + newLocation.getName());
        return same;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        UserCheckinLocationData oldLocation = (UserCheckinLocationData) oldItem;
        UserCheckinLocationData newLocation = (UserCheckinLocationData) newItem;
        return oldLocation.getId() == newLocation.getId();
    }
}
