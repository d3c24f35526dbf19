package welrerix.retail.myvincom.register;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.clicks.ClickGuard;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;
import welrerix.retail.myvincom.onboarding.FirstTimeActivity;

/** Choose province and mall (issue 8), in onboarding's lists: the search folds accents and case. */
@RunWith(RobolectricTestRunner.class)
public class ProvinceFilterTest {
    private RetailStandInServer server;
    private ActivityController<FirstTimeActivity> controller;

    @Before
    public void startHost() throws Exception {
        server = Host.start();
    }

    @After
    public void stopHost() {
        // controller is assigned only inside the test, so it is null if setup failed before the
        // activity was built.
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    /** Types the query into the screen's search box and waits for the list to show the rows expected. */
    private static void search(View root, String query, String rows) throws Exception {
        ((SearchView) root.findViewById(R.id.searchView)).setQuery(query, false);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        Host.await(() -> rows.equals(Host.texts(list)));
        // The wait already polls for this condition; asserting it again makes a mismatch fail with
        // the expected and actual row strings side by side.
        assertEquals(rows, Host.texts(list));
    }

    @Test
    public void aSearchWithoutAccentsFindsTheProvinceAndTheMall() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        controller = Robolectric.buildActivity(FirstTimeActivity.class).setup();
        FirstTimeActivity onboarding = controller.get();
        View root = onboarding.getWindow().getDecorView();
        // The permissions are granted on the shadow application before the allow tap, so the
        // screen finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The double-tap guard outlives a test and the clock starts again: forget the last test's tap
        ClickGuard.isFastDoubleClick(0);
        Host.clickText(root, app.getString(R.string.permission_allow));
        // Robolectric does not deliver permission results, so the callback is invoked directly
        // with code 7963, the permissions the screen last requested and two grants.
        onboarding.onRequestPermissionsResult(7963, shadowOf(onboarding).getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The province list loads from the server; searching before a row appears would filter an
        // empty list.
        Host.await(() -> Host.find(root, "Hồ Chí Minh") != null);

        // Host.texts wraps each row's text in bars, so "ho chi" matching only "Hồ Chí Minh" gives
        // "|Hồ Chí Minh|", and the empty query restores both rows in their order.
        search(root, "ho chi", "|Hồ Chí Minh|");
        search(root, "HA NOI", "|Hà Nội|");
        search(root, "", "|Hà Nội||Hồ Chí Minh|");

        // Picking a province and pressing next moves on to that province's mall list.
        Host.clickText(root, "Hà Nội");
        Host.clickText(root, app.getString(R.string.next));
        Host.await(() -> Host.find(root, "Center River") != null);
        // The accent here is on the query rather than the row, so folding must apply to both sides
        // for "rivér" to match "Center River".
        search(root, "rivér", "|Center River|");
    }
}
