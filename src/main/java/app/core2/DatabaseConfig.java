/*
 * Holds the immutable settings for opening a database: context, name, helper factory, callbacks,
 * journal mode, executors and migration flags. The constructor copies its arguments into final
 * fields. It fixes allowDestructive to false and sets both the type-converter and auto-migration
 * lists to empty, so callers cannot set these through it. allowsTransition combines two of the
 * flags to decide whether a move between two version numbers is allowed.
 */
package app.core2;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class DatabaseConfig {
    public final sqlite.SqlOpenHelper.Factory callback;
    public final Context context;
    public final String name;
    public final RoomDatabase.MigrationContainer openHelperFactory;
    public final List<RoomDatabase.Callback> migrations;
    public final boolean multiInstance;
    public final RoomDatabase.JournalMode journalMode;
    public final Executor queryExecutor;
    public final Executor transactionExecutor;
    public final boolean allowDestructive;
    public final boolean requireMigration;
    public final List<Object> typeConverters;
    public final List<migration.MigrationSpec> autoMigrations;
    public final boolean allowMainThreadQueries;

    @SuppressLint({"LambdaLast"})
    public DatabaseConfig(Context context, String name, sqlite.SqlOpenHelper.Factory callback, RoomDatabase.MigrationContainer openHelperFactory,
            List migrations, boolean multiInstance, RoomDatabase.JournalMode journalMode, Executor queryExecutor, Executor transactionExecutor, boolean requireMigration,
            boolean allowMainThreadQueries) {
        this.callback = callback;
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
        // The caller's list is stored as given, not copied, so later changes to it are visible
        // through this field.
        this.migrations = migrations;
        this.multiInstance = multiInstance;
        this.journalMode = journalMode;
        this.queryExecutor = queryExecutor;
        this.transactionExecutor = transactionExecutor;
        this.allowDestructive = false;
        this.requireMigration = requireMigration;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.typeConverters = Collections.emptyList();
        this.autoMigrations = Collections.emptyList();
    }

    public final boolean allowsTransition(int i, int i2) {
        // True only when requireMigration is set, unless i exceeds i2 while allowMainThreadQueries
        // is also set; e.g. with both flags true, 3 to 2 gives false and 2 to 3 gives true.
        return (!(i > i2) || !this.allowMainThreadQueries) && this.requireMigration;
    }

}
