/*
 * Checks the list of places where a voucher applies, opened from the voucher detail's apply row.
 * The test builds the detail as a wallet card opens it, clicks its apply button and builds
 * VoucherPlaceApplyActivity from the Intent that click recorded. It checks the place count and the
 * expandable list of malls, sectors and stores. It then types two queries into the search view and
 * reads the filtered list each time. shown expands every group and lays the list out so that its
 * rows exist before they are read.
 */
package welrerix.retail.myvincom.voucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.core.PrefsStore;
import standin.RetailStandInServer;
import start.Host;
import vn.syrimex.welrerix.app.R;

/** The places a voucher applies at (issue 12), opened from the voucher detail's row. */
@RunWith(RobolectricTestRunner.class)
public class VoucherPlacesTest {
    private RetailStandInServer server;
    /**
     * Newest first, so teardown destroys the places screen before the detail.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        server = Host.start();
        server.sessions.put("token-an", "an@mail.example");
        PrefsStore.getInstance(ApplicationProvider.getApplicationContext()).putString("ACCESS_TOKEN", "token-an");
    }

    @After
    public void stopHost() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theDetailsPlacesListMallsSectorsAndStoresFilteredBySearch() throws Exception {
        // The detail as a wallet card opens it: id = code, "1" = code, "2" = 0 (unused), "3" = image.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VoucherDetailActivity.class)
                .putExtra("id", "ROYAL50").putExtra("1", "ROYAL50").putExtra("2", "0").putExtra("3", "");
        ActivityController<VoucherDetailActivity> detail = Robolectric.buildActivity(VoucherDetailActivity.class, intent).setup();
        started.add(detail);
        // The apply button is looked up repeatedly until the detail has created it, and only then
        // clicked.
        Host.await(() -> detail.get().findViewById(R.id.applyButton) != null);
        detail.get().findViewById(R.id.applyButton).performClick();
        Intent places = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(VoucherPlaceApplyActivity.class.getName(), places.getComponent().getClassName());

        ActivityController<VoucherPlaceApplyActivity> controller = Robolectric.buildActivity(VoucherPlaceApplyActivity.class, places).setup();
        started.add(0, controller);
        VoucherPlaceApplyActivity screen = controller.get();
        // The count of 4 places equals the stores listed below: 3 in the first mall and 1 in the
        // second.
        assertEquals(screen.getString(R.string.voucher_location_count, "4"), screen.binding.couponLocation.getText().toString());
        // Each mall group shows its store count in brackets, then each sector and its stores;
        // stores in the same sector share one text, joined by a newline.
        assertEquals("|Center Royal (3)||Fashion||Zara\nH&M||Food||Pizza Zone||Center Binh (1)||Kids||Kidzone|", shown(screen.binding.expandableList));

        // Matching ignores case: "ZONE" keeps one store in each mall, and sectors left with no
        // store disappear.
        screen.binding.searchView.setQuery("ZONE", false);
        assertEquals("|Center Royal (1)||Food||Pizza Zone||Center Binh (1)||Kids||Kidzone|", shown(screen.binding.expandableList));
        screen.binding.searchView.setQuery("nothing", false);
        // A query with no match still shows each mall, with a count of 0 and no sectors.
        assertEquals("|Center Royal (0)||Center Binh (0)|", shown(screen.binding.expandableList));
    }

    /** The list's texts with every group open. */
    private static String shown(ExpandableListView list) {
        // Expanding every group comes first, so their child rows are counted when the list is laid
        // out.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) list.expandGroup(i);
        list.measure(0, 0);
        // The list only creates row views during layout; a height of 4000 is enough to hold every
        // row here.
        list.layout(0, 0, 1080, 4000);
        String texts = Host.texts(list);
        // The text is passed as the message; an empty result means that layout created no rows.
        assertTrue(texts, texts.length() > 0);
        return texts;
    }
}
