package welrerix.retail.myvincom.onboarding;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import app.base.BaseFragment;
import app.clicks.ClickDispatcher2;
import app.ui.listeners.ClickDispatcher;
import vn.syrimex.welrerix.app.R;

/**
 * The first onboarding step: asks for the location permission (request 7963, answered through
 * FirstTimeActivity). Granted, onboarding goes on to the province choice; denied, the reason and a
 * link to the app's settings are shown, and "skip" goes on without it. The last step (the shop-mall
 * choice) stores FIRST_TIME=false and opens MainActivity.
 */
public final class PermissionFragment extends BaseFragment {

    private TextView txtContent;
    private TextView txtSetting;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_permission, container, false);
        txtContent = root.findViewById(R.id.txtContent);
        txtSetting = root.findViewById(R.id.txtSetting);
        root.findViewById(R.id.btn).setOnClickListener(new ClickDispatcher2(this, 9));
        txtSetting.setOnClickListener(new ClickDispatcher(this, 12));
        root.findViewById(R.id.txtSkip).setOnClickListener(view -> goOn());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the settings screen with the permission now granted goes on by itself.
        if (txtSetting.getVisibility() == View.VISIBLE && ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    /**
     * The permission was granted: location is read later, by the navigation SDK's mall detection
     * and the home screen's nearby center; this step goes on to the province choice.
     */
    public final void startLocationUpdates() {
        goOn();
    }

    /** The permission was refused: says so and offers the app's settings screen. */
    public final void onLocationUnavailable() {
        txtContent.setText(R.string.permissionNotGood);
        txtSetting.setVisibility(View.VISIBLE);
    }

    private void goOn() {
        NavHostFragment.findNavController(this).navigate(R.id.action_permissionFragment_to_chooseProvinceFragment);
    }
}
