package app.repo;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

/**
 * The user's saved locations (check-ins) of each mall, kept in the navigation database only.
 */
public final class UserCheckinRepository {
    public NavigationDatabase navigationDB;

    /** Whether the mall already has a saved location of that name. */
    public boolean exists(UserCheckinLocationData data) {
        return navigationDB.userCheckinLocationDao().resolveId(data.getShoppingMallId(), data.getName()) != null;
    }

    public void insert(UserCheckinLocationData data) {
        navigationDB.userCheckinLocationDao().insertAll(data);
    }
}
