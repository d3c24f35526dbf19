/*
 * Inflates the item_fashion layout directly and wraps it in ShopItemBinding, whose constructor
 * fills its fields from the inflated views. The test checks that each field holds the view found
 * by id, pairing ids and fields exactly as the layout and the binding define them.
 */
package app.binding;

import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import vn.syrimex.welrerix.app.R;

@RunWith(RobolectricTestRunner.class)
public class ShopItemBindingTest {

    @Test
    public void taggedLayoutPutsEachViewInItsField() {
        ContextThemeWrapper context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.item_fashion, null, false);

        // null is passed as the first argument and the fields are still filled from root alone.
        ShopItemBinding binding = new ShopItemBinding(null, root);

        assertSame(root, binding.getRoot());
        assertSame(root.findViewById(R.id.imgShop), binding.imgProduct);
        assertSame(root.findViewById(R.id.txtShopName), binding.txtOldPrice);
        assertSame(root.findViewById(R.id.txtCount), binding.txtName);
        assertSame(root.findViewById(R.id.txtLocation), binding.txtPrice);
        assertSame(root.findViewById(R.id.btnContact), binding.imgAvatar);
    }
}
