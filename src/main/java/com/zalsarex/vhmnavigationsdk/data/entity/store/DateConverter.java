/*
 * Maps a Date to its epoch milliseconds and back, turning null into null in both directions.
 */
package com.zalsarex.vhmnavigationsdk.data.entity.store;

import java.util.Date;

public final class DateConverter {
    public final Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public final Date fromTimestamp(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }
}
