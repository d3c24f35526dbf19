/*
 * Lets AsyncListDiffer match stores between lists by id, and decide by equals whether a matched
 * row needs rebinding.
 */
package ui.search;

import androidx.recyclerview.widget.DiffUtil;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import kotlin.jvm.internal.Intrinsics;

public final class StoreDiffCallback extends DiffUtil.ItemCallback {
  @Override
  public final boolean areContentsTheSame(Object oldItem, Object newItem) {
    return Intrinsics.areEqual((StoreInfo)oldItem, (StoreInfo)newItem);
  }

  @Override
  public final boolean areItemsTheSame(Object oldItem, Object newItem) {
    StoreInfo oldInfo = (StoreInfo)oldItem;
    StoreInfo newInfo = (StoreInfo)newItem;
    // Null ids on both sides count as the same store, as areEqual treats two nulls as equal.
    return Intrinsics.areEqual((Object)oldInfo.getId(), (Object)newInfo.getId());
  }
}
