package province;

import app.province.items.ProvinceItem;

/**
 * Posted when a province row is ticked or unticked; item carries its new checked state.
 */
public final class ProvinceSelectionEvent {
    public final ProvinceItem item;

    public ProvinceSelectionEvent(ProvinceItem item) {
        this.item = item;
    }
}
