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

import java.util.List;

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
        statistics = new StatisticManager();
        statistics.init(activity);
    }

    @After
    public void tearDown() {
        server.stop();
        NavigationDatabase db = NavigationDatabaseHolder.database;
        if (db != null) db.close();
        NavigationDatabaseHolder.database = null;
    }

    private int openMapCount() throws Exception {
        List<StatisticInfo> rows = off(() -> NavigationDatabaseHolder.database.statisticDao().getAll());
        return rows.isEmpty() ? 0 : rows.get(0).getCount();
    }

    @Test
    public void openMapIsCountedInRoomThenSentAndCountedByTheServer() throws Exception {
        statistics.submitOpenMap("c11");
        await(() -> openMapCount() == 1);
        statistics.submitOpenMap("c11");
        await(() -> openMapCount() == 2);

        off(() -> {
            statistics.uploadStatistics();
            return null;
        });
        assertEquals(2, (int) server.navigation.statistics.get("c11").get("OPEN_MAP"));
        // A sent counter is removed from Room
        assertEquals(0, openMapCount());
    }
}
