/*
 * Exposes the open helper that a wrapping object forwards its work to.
 */
package app.core2;

public interface DatabaseHolder {
    sqlite.SqlOpenHelper getDelegate();
}
