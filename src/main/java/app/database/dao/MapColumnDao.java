/*
 * Contract for storing map columns singly or in bulk, with a variant taking a Kotlin continuation,
 * and reading them per shopping mall.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface MapColumnDao extends BaseDao {
   ArrayList getByShoppingMall(String shoppingMallId);

   void insert(MapColumn entity);

   Object runInTransaction(Object entities, Continuation continuation);
}
