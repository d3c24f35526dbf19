/*
 * Runs StatisticManager against RetailStandInServer: submitted events become counter rows in the
 * Room database, an upload sends them to the server, whose per-mall counts the tests read, and
 * sent rows are removed. The await and off helpers come from MapDataManagerTest; they poll the
 * main looper and run database reads on a worker thread.
 */
package app.mapdata;

import static app.mapdata.MapDataManagerTest.await;
import static app.mapdata.MapDataManagerTest.off;
import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.statistic.StatisticInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.navigation.NavigationDatabaseHolder;
import app.network.ApiClient;
import standin.RetailStandInServer;

/** The SDK's statistics: counted in Room, sent to the stand-in server, which counts them. */
@RunWith(RobolectricTestRunner.class)
public class StatisticManagerTest {
    private RetailStandInServer server;
    private StatisticManager statistics;

    @Before
    public void setUp() throws Exception {
        server = RetailStandInServer.start();
        ApiClient.sdkServerUrl = server.httpsRootUrl();
        ApiClient.instance = null;
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The HTTP client is built when the map data repository is set up, as the SDK does first.
        new MapDataManager().init(activity);
        statistics = start(activity);
    }

    /** init starts the periodic send: one upload at once, then the 5-minute loop, whose start is awaited. */
    private StatisticManager start(AppCompatActivity activity) throws Exception {
        StatisticManager manager = new StatisticManager();
        manager.init(activity);
        await(manager::getRunning);
        return manager;
    }

    @After
    public void tearDown() {
        // Cancels the coroutines on the manager's dispatcher, including its periodic loop, before
        // the server goes away.
        statistics.getDispatcher().cancel(null);
        server.stop();
        NavigationDatabase db = NavigationDatabaseHolder.database;
        if (db != null) db.close();
        NavigationDatabaseHolder.database = null;
    }

    private int openMapCount() throws Exception {
        List<StatisticInfo> rows = off(() -> NavigationDatabaseHolder.database.statisticDao().getAll());
        // Only OPEN_MAP is submitted in the test that uses this, so the first row is that counter;
        // no row counts as 0.
        return rows.isEmpty() ? 0 : rows.get(0).getCount();
    }

    @Test
    public void openMapIsCountedInRoomThenSentAndCountedByTheServer() throws Exception {
        statistics.submitOpenMap("c11");
        // Each submission is written asynchronously, so the count is awaited before the next one.
        await(() -> openMapCount() == 1);
        statistics.submitOpenMap("c11");
        await(() -> openMapCount() == 2);

        off(() -> {
            // Run on a worker thread and waited for, so the server's counts below are already
            // updated when read.
            statistics.uploadStatistics();
            return null;
        });
        assertEquals(2, (int) server.navigation.statistics.get("c11").get("OPEN_MAP"));
        // A sent counter is removed from Room
        assertEquals(0, openMapCount());
    }

    /**
     * A later row of the same type would replace an earlier one in this map.
     */
    private Map<String, StatisticInfo> counters() throws Exception {
        Map<String, StatisticInfo> byType = new HashMap<>();
        List<StatisticInfo> rows = off(() -> NavigationDatabaseHolder.database.statisticDao().getAll());
        for (StatisticInfo row : rows) {
            byType.put(row.getStatisticType(), row);
        }
        return byType;
    }

    private void submitLocation(double lat) {
        // As CurrentLocationUpdateAction launches it for each new position
        BuildersKt.launch(statistics, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SubmitLocationTask(statistics, new Coordinate(lat, 106.7), "c11", null));
    }

    @Test
    public void submitJobsCountInRoomAndTheNextManagersFirstPeriodicUploadSendsThem() throws Exception {
        statistics.submitVisitMall("c11");
        statistics.submitMarkPosition("c11");
        statistics.submitClickNotification("c11");
        statistics.submitNavigationJob("c11");
        submitLocation(10.78);
        // Five counters: VISIT, MARK_POSITION, CLICK_NOTIFICATION, NAVIGATION and STEP_DISTANCE
        // for the location.
        await(() -> counters().size() == 5);
        // A second visit the same day is not counted; a point within 10 s of the last is dropped
        statistics.submitVisitMall("c11");
        statistics.submitNavigationJob("c11");
        submitLocation(10.79);
        // Only NAVIGATION counts its repeat, reaching 2; the wait is on it because the dropped
        // submissions leave nothing to wait for.
        await(() -> counters().get("NAVIGATION").getCount() == 2);
        assertEquals(1, counters().get("VISIT").getCount());
        assertEquals(1, counters().get("STEP_DISTANCE").getStatisticLocations().size());

        // A second manager on the same activity begins with an upload of everything counted so
        // far, which is what the server and Room checks below see.
        start(statistics.getContextRef().get());
        Map<String, Integer> sent = server.navigation.statistics.get("c11");
        assertEquals(1, (int) sent.get("VISIT"));
        assertEquals(1, (int) sent.get("MARK_POSITION"));
        assertEquals(1, (int) sent.get("CLICK_NOTIFICATION"));
        assertEquals(2, (int) sent.get("NAVIGATION"));
        // The single stored location arrives as a count of 1 for c11.
        assertEquals(1, (int) server.navigation.locations.get("c11"));
        // All five rows are gone from Room once sent.
        assertEquals(0, counters().size());
    }
}
