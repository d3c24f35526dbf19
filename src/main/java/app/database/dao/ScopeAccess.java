/*
 * Declares a DAO contract that returns every stored row or deletes all rows.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData;

import java.util.ArrayList;

public interface ScopeAccess extends BaseDao {
    ArrayList getAll();

    void deleteAll();
}
