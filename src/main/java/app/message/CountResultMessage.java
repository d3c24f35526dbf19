/*
 * Message carrying a count, tagged with type "COUNT_RESULT" at construction.
 */
package app.message;

import app.base.ShopItem;

public final class CountResultMessage extends ShopItem {

    public CountResultMessage(int count) {
        this.count = count;
        setType("COUNT_RESULT");
    }

    public int count;

}
