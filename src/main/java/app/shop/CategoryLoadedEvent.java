/*
 * Carries one loaded page of stores: a map of StoreItem values keyed by string, the page's
 * Pagination and the category the page was requested for. The fragment's CategoryLoadedEvent
 * handler reads it and checks the category first.
 */
package app.shop;

import java.util.HashMap;

import paging.Pagination;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryLoadedEvent {
   public HashMap<String, StoreItem> map;
   public Pagination pageModel;
   public String category;

   /**
    * Only category is checked for null here. A null map or pageModel is accepted, and then its
    * getter throws instead of returning.
    */
   public CategoryLoadedEvent(HashMap<String, StoreItem> map, Pagination pageModel, String category) {
      super();
      Intrinsics.checkNotNullParameter(category, "category");
      this.map = map;
      this.pageModel = pageModel;
      this.category = category;
   }

   public final HashMap<String, StoreItem> getMap() {
      HashMap<String, StoreItem> map = this.map;
      if (map != null) {
         return map;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("map");
         throw null;
      }
   }

   public final Pagination getPageModel() {
      Pagination pageModel = this.pageModel;
      if (pageModel != null) {
         return pageModel;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("pageModel");
         throw null;
      }
   }

   public final String getCategory() {
      String category = this.category;
      if (category != null) {
         return category;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("category");
         throw null;
      }
   }
}
