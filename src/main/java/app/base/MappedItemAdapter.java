/*
 * ItemListAdapter over an ItemStore that looks items up by position in the dataSource field.
 */
package app.base;

public abstract class MappedItemAdapter<S extends ItemStore>
        extends ItemListAdapter<S> {

    public MappedItemAdapter(S dataSource) {
        super(dataSource);
    }

    @Override
    public final ShopItem getItem(int position) {
        // Positions at or past the size give null, which makes onBindViewHolder skip binding.
        if (dataSource != null
                && (dataSource == null ? -750511 : dataSource.getSize()) > position) {
            return dataSource == null ? null : (ShopItem) dataSource.getItem(position);
        }
        return null;
    }
}
