/*
 * Creates three tables, print, firebase and groupK. Each has an autoincrement id and one TEXT
 * column per key of its contract's projection map.
 */
package ib;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import contract.FirebaseColumns;
import contract.GroupKColumns;
import printing.PrintTable;

import java.util.Set;

/**
 * Opens the ContentProviderManager's database, with one table per contract (print, firebase,
 * groupK) whose columns are the contract's projection columns.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        super(context, "content_provider.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file does not exist yet.
        createTable(db, "print", PrintTable.PROJECTION_MAP.keySet());
        createTable(db, "firebase", FirebaseColumns.PROJECTION_MAP.keySet());
        createTable(db, "groupK", GroupKColumns.PROJECTION_MAP.keySet());
    }

    private static void createTable(SQLiteDatabase db, String table, Set<String> columns) {
        StringBuilder sql = new StringBuilder("CREATE TABLE `").append(table)
                .append("` (`id` INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : columns) {
            // id is skipped because it is already declared as the primary key.
            if (!column.equals("id")) sql.append(", `").append(column).append("` TEXT");
        }
        // Keys type and name give CREATE TABLE `print` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,
        // `type` TEXT, `name` TEXT). The column order follows HashMap iteration, not the
        // contract's listing.
        db.execSQL(sql.append(')').toString());
    }

    /**
     * Version stays 1, and this method performs no migration steps.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
