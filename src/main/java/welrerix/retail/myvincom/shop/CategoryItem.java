/*
 * A list item built on ShopItem that carries a label, a count, and selection and expansion flags;
 * the constructor rejects a null name and stores it as the label.
 */
package welrerix.retail.myvincom.shop;

import app.base.ShopItem;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryItem extends ShopItem {
    public boolean selected;
    /** The description row shows its full height ("show more") rather than the 550 px cap. */
    public boolean expanded;
    public String label;
    public int count;

    public static final int CODE_FIRST = 0x2c;
    public static final int CODE_SECOND = 0x2d;
    public static final int CODE_THIRD = 0x2e;
    public static final Companion Companion = new Companion();

    /**
     * The check throws before any field is set when name is null, so the label is never null after
     * construction.
     */
    public CategoryItem(String name, int count) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.label = name;
        this.count = count;
    }

    public static final class Companion {
    }
}
