package app.province.ui;

import app.base.ShopItem;

/**
 * One selectable row of the on-board lists (a province or a shop mall): its name and whether it is
 * the ticked one.
 */
public class OnBoardModel extends ShopItem {
    public String name;
    public String slug;
    public boolean checked;

    public OnBoardModel() {
        super();
    }

    public OnBoardModel(String id, String name) {
        super(id);
        this.name = name;
    }
}
