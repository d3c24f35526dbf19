package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import java.util.ArrayList;

public interface UserCheckinDao extends BaseDao<UserCheckinLocationData> {
    ArrayList findAllByUser(String userId);

    void deleteByUser(String userId);

    UserCheckinLocationData findLocation(String locationId);

    /**
     * The boxed Integer return lets an implementation report no match as null.
     */
    Integer resolveId(String userId, String locationId);

    void deleteById(int id);
}
