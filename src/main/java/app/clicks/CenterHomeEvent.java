package app.clicks;

/**
 * Carries the center picked in the mall choice list (item_center_home rows).
 */
public final class CenterHomeEvent {
    public final CenterHomeItem item;

    public CenterHomeEvent(CenterHomeItem item) {
        this.item = item;
    }
}
