/*
 * Wraps another open helper and forwards name lookups and write-ahead-logging changes to it, while
 * close goes to the held connection. getDelegate lets callers reach the wrapped helper through the
 * holder interface. StatementArgs pairs a SQL string with its bind arguments so they can be
 * compiled later.
 */
package app.core2;

import java.util.ArrayList;
import java.util.Objects;

public final class DatabaseWrapper implements sqlite.SqlOpenHelper, DatabaseHolder {
    public sqlite.SqlOpenHelper delegate;
    public UnsupportedConnection connection;

    public static final class UnsupportedConnection implements sqlite.SqlDatabase {

        @Override
        public void close() {
            throw null;
        }
    }

    public static final class StatementArgs implements sqlite.SqlStatement {
        public String sql;
        /**
         * List order sets the bind position, with the first element bound at index 1 when
         * RefreshListener compiles the statement.
         */
        public ArrayList<Object> bindArgs;

    }

    @Override
    public sqlite.SqlOpenHelper getDelegate() {
        return this.delegate;
    }

    @Override
    public void close() {
        this.connection.close();
    }

    @Override
    public String getDatabaseName() {
        return this.delegate.getDatabaseName();
    }

    @Override
    public sqlite.SqlDatabase getDatabase() {
        Objects.requireNonNull(connection);
        throw null;
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean z) {
        this.delegate.setWriteAheadLoggingEnabled(z);
    }
}
