/*
 * Tells AsyncListDiffer how to match column items between lists: by id for identity, and by equals
 * for whether the row needs rebinding.
 */
package ui.search;

import androidx.recyclerview.widget.DiffUtil;

import com.zalsarex.vhmnavigationsdk.data.entity.column.ColumnInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnDiffCallback extends DiffUtil.ItemCallback {
  @Override
  public final boolean areContentsTheSame(Object oldItem, Object newItem) {
    return Intrinsics.areEqual((ColumnInfo)oldItem, (ColumnInfo)newItem);
  }

  @Override
  public final boolean areItemsTheSame(Object oldItem, Object newItem) {
    ColumnInfo oldInfo = (ColumnInfo)oldItem;
    ColumnInfo newInfo = (ColumnInfo)newItem;
    // Two null ids count as the same item, since areEqual treats null as equal to null.
    return Intrinsics.areEqual((Object)oldInfo.getId(), (Object)newInfo.getId());
  }
}
