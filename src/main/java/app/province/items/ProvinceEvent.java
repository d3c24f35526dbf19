package app.province.items;

/**
 * Carries the province row that was just ticked.
 */
public final class ProvinceEvent {
    public final ProvinceItem item;

    public ProvinceEvent(ProvinceItem item) {
        this.item = item;
    }
}
