/*
 * Lazily builds one Room NavigationDatabase and caches it in database, so later calls return that
 * same instance and ignore the context they pass.
 */
package app.navigation

import android.content.ContextWrapper
import androidx.room.Room
import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase

object NavigationDatabaseHolder {

    @JvmField
    var database: NavigationDatabase? = null

    @JvmStatic
    fun getDatabase(context: ContextWrapper): NavigationDatabase {
        if (database == null) {
            // With fallbackToDestructiveMigration, a schema version change that has no migration
            // makes Room drop and recreate the tables, losing stored data.
            database = Room.databaseBuilder(
                context,
                NavigationDatabase::class.java,
                "VHM_NAVIGATION_DATABASE"
            ).fallbackToDestructiveMigration().build()
        }
        return database!!
    }
}
