package app.clicks;

import app.province.items.CenterItem;

/**
 * Carries the center picked in the list.
 */
public final class CenterSelectedEvent {
    public final CenterItem item;

    public CenterSelectedEvent(CenterItem item) {
        this.item = item;
    }
}
