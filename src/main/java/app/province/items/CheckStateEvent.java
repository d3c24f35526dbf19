package app.province.items;

/**
 * Says whether any province (enabled) and any center (checked) is ticked in the list.
 */
public final class CheckStateEvent {
    public final boolean enabled;
    public final boolean checked;

    public CheckStateEvent(boolean enabled, boolean checked) {
        this.enabled = enabled;
        this.checked = checked;
    }
}
