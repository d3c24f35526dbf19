/*
 * Empty type; each ScanState creates one and keeps it in its token field.
 */
package beacon;

public final class Token {
}
