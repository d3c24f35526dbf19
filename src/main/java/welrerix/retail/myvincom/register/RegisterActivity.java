/*
 * Hosts the registration flow by inflating the activity_register layout through data binding into
 * a NavHostFragmentBinding and showing its root, and it closes itself on a back press.
 */
package welrerix.retail.myvincom.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import app.base.BaseActivity;

import androidx.databinding.DataBindingUtil;

import app.binding.NavHostFragmentBinding;
import vn.syrimex.welrerix.app.R;

public final class RegisterActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        // A null parent with attachToParent false leaves the view unattached, and setContentView
        // below then puts it in the window.
        NavHostFragmentBinding inflate = DataBindingUtil.inflate(layoutInflater, R.layout.activity_register, null, false);
        setContentView(inflate.getRoot());
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the back key
        if (keyCode == 4) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
