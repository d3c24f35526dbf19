/*
 * Drives MappedItemAdapter over an ItemStore and checks which RecyclerView notifications it sends,
 * where rows land after sorting and which holder it creates. It then checks that
 * RefreshableItemStore keeps insertion order and replaces an item with a repeated id in place.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemListAdapterTest {

    /**
     * Minimal concrete subclass, only there to give the adapter its store type.
     */
    static final class StoreAdapter extends MappedItemAdapter<ItemStore> {
        StoreAdapter(ItemStore store) { super(store); }
    }

    @Test
    public void storeSortsByIdAndAdapterNotifiesTheRowAtItsPosition() {
        ItemStore store = new ItemStore();
        StoreAdapter adapter = new StoreAdapter(store);
        List<String> events = new ArrayList<>();
        // Records insert and change notifications as text, so their order and positions can be
        // compared in one assertion.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { events.add("inserted " + start + "," + count); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { events.add("changed " + start + "," + count); }
        });
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        // With an empty store, the view type for position 0 gives an EmptyViewHolder.
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) instanceof EmptyViewHolder);

        store.add(new ShopItem("b"));
        adapter.notifySingleItem(store.getSize() - 1);
        store.add(new ShopItem("a"));
        // "a" sorts before "b", so it is announced at position 0 and "b" moves to 1; each
        // notifySingleItem call gave "inserted 0,1", and updateItem(1) gave "changed 1,1".
        adapter.notifySingleItem(0);
        adapter.updateItem(1);

        assertEquals(List.of("inserted 0,1", "inserted 0,1", "changed 1,1"), events);
        assertEquals("a", adapter.getItem(0).getItemId());
        assertEquals("b", adapter.getItem(1).getItemId());
        // A position past the end gives null rather than throwing.
        assertNull(adapter.getItem(2));
        assertEquals(2, adapter.getItemCount());
        assertTrue(adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) instanceof NotSupportViewHolder);
    }

    @Test
    public void refreshableStoreKeepsArrivalOrderAndReplacesSameId() {
        RefreshableItemStore store = new RefreshableItemStore();
        store.add(new ShopItem("2"));
        store.add(new ShopItem("1"));
        ShopItem again = new ShopItem("2");
        store.add(again);

        assertEquals(2, store.getSize());
        assertEquals(again, store.getItem(0));
        assertEquals("1", store.getItem(1).getItemId());
        // clearItems answers 0 here, and afterwards position 0 gives null.
        assertEquals(0, store.clearItems());
        assertNull(store.getItem(0));
    }
}
