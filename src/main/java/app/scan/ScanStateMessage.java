/*
 * ItemStore subtype that declares nothing itself, adding only a distinct type.
 */
package app.scan;

import app.base.ItemStore;

public final class ScanStateMessage extends ItemStore {
}
