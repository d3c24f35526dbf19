/*
 * Declares check-in storage operations keyed by shopping mall id, by numeric id, or by a user and
 * location id pair, plus an update and a transactional call that takes a Kotlin Continuation.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

public interface UserCheckinDao extends BaseDao {
    ArrayList getListByShoppingMallId(String shoppingMallId);

    void deleteByShoppingMallId(String shoppingMallId);

    UserCheckinLocationData getLastByShoppingMallId(String shoppingMallId);

    Integer resolveId(String userId, String locationId);

    void deleteById(int id);

    void update(UserCheckinLocationData entity);

    Object runInTransaction(Object entity, Continuation continuation);
}
