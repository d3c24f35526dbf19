/*
 * Shows a static layout through data binding and closes itself when the back key is pressed.
 */
package welrerix.retail.myvincom.menu;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.databinding.DataBindingUtil;

import app.base.BaseActivity;
import app.binding.SimpleBindingBase;
import vn.syrimex.welrerix.app.R;

public final class MenuProvinceAndShopMallActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SimpleBindingBase binding = (SimpleBindingBase) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_province_and_shop_mall_menu, null, false, DataBindingUtil.getDefaultComponent());
        setContentView(binding.getRoot());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK. finish is called and the key is still passed to the
        // superclass, so its default back handling runs too.
        if (keyCode == 4) {
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
