/*
 * Hosts the first-run navigation graph and passes the answer to permission request 7963 on to each
 * PermissionFragment currently inside the nav host. If the first permission is granted, location
 * updates start; otherwise the fragment is told location is unavailable. The back key closes the
 * activity.
 */
package welrerix.retail.myvincom.onboarding;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.base.BaseActivity;
import app.binding.NavHostBaseBinding;

import java.util.Iterator;
import java.util.List;

import vn.syrimex.welrerix.app.R;

public final class FirstTimeActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavHostBaseBinding binding = NavHostBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes only reach super. The activity receives the result, so it is routed
        // down through the nav host's child fragment manager, which holds the fragments of the
        // visible destination.
        if (requestCode == 7963) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            if (fragment != null) {
                FragmentManager fm = fragment.getChildFragmentManager();
                if (fm != null) {
                    List<Fragment> fragments = fm.getFragments();
                    if (fragments != null) {
                        Iterator<Fragment> iterator = fragments.iterator();
                        while (iterator.hasNext()) {
                            Fragment it = iterator.next();
                            if (it instanceof PermissionFragment) {
                                PermissionFragment permissionFragment = (PermissionFragment) it;
                                // An empty grantResults array, as from a cancelled request, counts
                                // as denied. The value 0 is PackageManager.PERMISSION_GRANTED, and
                                // only the first entry is checked.
                                if (grantResults.length > 0 && grantResults[0] == 0) {
                                    permissionFragment.startLocationUpdates();
                                } else {
                                    permissionFragment.onLocationUnavailable();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish() runs before super, so back closes the whole activity even when the nav
            // graph has earlier destinations. The event is still passed to super afterwards.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
