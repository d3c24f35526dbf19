/*
 * Carries one page of parsed trends and its pagination to event listeners. Both constructors store
 * the map and the pagination, and each getter throws a Kotlin uninitialized-property exception
 * when its field is null.
 */
package app.trend.ui;

import java.util.HashMap;

import paging.Pagination;

import kotlin.jvm.internal.Intrinsics;

public final class TrendResult {
   public HashMap<String, TrendItem> map;
   public Pagination model;

   public TrendResult(HashMap<String, TrendItem> map, Pagination model, String page) {
      this.map = map;
      this.model = model;
   }

   public TrendResult(HashMap<String, TrendItem> map, Pagination model) {
      this.map = map;
      this.model = model;
   }

   public final HashMap<String, TrendItem> getItems() {
      HashMap<String, TrendItem> items = this.map;
      if (items == null) {
         Intrinsics.throwUninitializedPropertyAccessException("map");
         throw null;
      }

      return items;
   }

   public final Pagination getPagination() {
      Pagination pagination = this.model;
      if (pagination == null) {
         Intrinsics.throwUninitializedPropertyAccessException("model");
         throw null;
      }

      return pagination;
   }
}
