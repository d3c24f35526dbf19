/*
 * Room shared statement that deletes every UserCheckinLocation row of one shopping mall; the
 * caller binds the mall id to the single placeholder.
 */
package app.database.dao;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;

import androidx.room.SharedSQLiteStatement;

public final class UserCheckinLocationDeleter extends SharedSQLiteStatement {
    public UserCheckinLocationDeleter(NavigationDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM UserCheckinLocation WHERE shoppingMallId=?";
    }
}
