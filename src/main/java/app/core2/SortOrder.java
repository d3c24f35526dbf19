/*
 * Two directions for ordering results, ascending and descending.
 */
package app.core2;

public enum SortOrder {
    ASC,
    DESC
}
