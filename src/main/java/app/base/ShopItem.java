package app.base;

/**
 * ShopItem — phần tử dữ liệu được hiển thị trong các adapter.
 */
public class ShopItem extends ItemModel {
    public ShopItem() { super(); }
    public ShopItem(String itemId) { super(itemId); }
    @Override
    public final String getItemId() { return super.getItemId(); }
    @Override
    public final void setItemId(String value) { super.setItemId(value); }
}
