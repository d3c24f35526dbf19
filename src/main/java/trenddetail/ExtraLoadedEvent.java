package trenddetail;

import java.util.HashMap;

import app.trend.ui.TrendItem;

/**
 * The related trends of a trend detail (same tags or brand), posted only when some came back.
 * requestId is the id of the request that asked for them.
 */
public final class ExtraLoadedEvent {
    public final Long requestId;
    public final HashMap<String, TrendItem> item;

    public ExtraLoadedEvent(Long requestId, HashMap<String, TrendItem> item) {
        this.requestId = requestId;
        this.item = item;
    }
}
