/*
 * Loads a shopping mall's navigation map data (malls, floors, areas, store entries, beacons, POIs
 * and columns) from a local database and the REST API, and reports problems to responseHandler as
 * VHMBaseResponse objects carrying a negative code and a localized string. Most loaders first read
 * cached rows, return them at once when useDB is true, and otherwise download, fall back to cached
 * rows when a request throws, and save the result in a coroutine they do not wait for. With useDB
 * false, queryAreas fills the shared floorUpdates map with the cached floors' timestamps.
 * queryMallAreas, queryBeacons and queryPois compare each passed floor's fresh timestamps against
 * that map, so a floor with no entry there always counts as outdated and is downloaded again.
 * setup configures the shared ApiClient with the application, an interceptor and an authenticator,
 * and close clears its OkHttp builder.
 */
package app.repo;

import android.app.Application;

import com.google.gson.Gson;
import com.zalsarex.vhmnavigationsdk.data.api.request.BeaconBatteryRequest;
import com.zalsarex.vhmnavigationsdk.data.api.response.VHMBasePageResponse;
import com.zalsarex.vhmnavigationsdk.data.api.response.VHMBaseResponse;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorLastUpdate;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.ref.Reference;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

import vn.syrimex.welrerix.app.R;

import app.api.ApiService;
import app.auth.CallbackAuthenticator;
import app.image.AppLogger;
import app.log.Logger;
import app.navigation.NavigationDatabaseHolder;
import app.network.ApiClient;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Inherits contextRef, responseHandler, floorUpdates, navigationDB and getAreas from DataRepo. It
 * is also the CoroutineScope receiver for every BuildersKt.launch call below, so the database
 * writes and deletes started here belong to that scope.
 */
public final class MapDataRepository extends DataRepo {
    /**
     * Each tag is passed to enqueueTagged with the matching request kind, grouping requests by
     * name in the client. Of these, only shoppingMallTag is also given to cancelTag, in
     * getShoppingMalls.
     */
    public final String shoppingMallTag = "TAG_GET_LIST_SHOPPING_MALL";
    public final String floorTag = "TAG_GET_LIST_FLOOR";
    public final String areaTag = "TAG_GET_LIST_AREA";
    public final String columnTag = "TAG_GET_LIST_COLUMN";
    public final String beaconTag = "TAG_GET_LIST_BEACON";
    public final String poiTag = "TAG_GET_LIST_POI";
    public final String storeInfoTag = "TAG_GET_LIST_STORE_INFO";
    public final String beaconBatteryTag = "TAG_SYNC_BEACON_BATTERY";
    /**
     * The Gson instance is created by the GsonInitializer function on the first getGson call and
     * reused after that. In this class it only parses error bodies into VHMBaseResponse.
     */
    public final Lazy gsonLazy = LazyKt.lazy(GsonInitializer.INSTANCE);
    /**
     * This is the process-wide ApiClient.instance, not a private copy. The field writes in setup
     * and close therefore reach every other holder of that instance.
     */
    public final ApiClient restClient;

    public MapDataRepository() {
        // The singleton is created lazily on first construction. Each MapDataRepository built
        // afterwards reuses whatever ApiClient.instance holds at that moment.
        if (ApiClient.instance == null) {
            ApiClient.instance = new ApiClient();
        }
        ApiClient apiClient = ApiClient.instance;
        Intrinsics.checkNotNull(apiClient);
        this.restClient = apiClient;
    }

    /**
     * Returns the areas of the passed floors. With useDB true it returns every cached area that
     * getAreas gives for the mall. Otherwise it reuses cached areas per floor only while every
     * floor is current and the cache is non-empty; in all other cases it downloads the areas floor
     * by floor. Every returned area is stamped with the mall id and the whole list is handed to
     * SaveAreasDbCoroutine.
     */
    @Override
    public final ArrayList queryMallAreas(boolean useDB, String shoppingMallId, List floors) {
        // Kept as a mutable copy because the loop below filters it per floor and the catch block
        // uses it as the fallback source for a floor whose download throws.
        ArrayList cachedAreas = new ArrayList<>();
        cachedAreas.addAll(getAreas(shoppingMallId));
        AppLogger.Companion.getInstance().debug("Download areas with useDB = " + useDB + " and data is not empty = " + !cachedAreas.isEmpty());
        if (useDB) {
            return cachedAreas;
        }
        ArrayList areas = new ArrayList<>();
        ArrayList outdatedFloorIds = new ArrayList<>();
        AppLogger.Companion.getInstance().debug("Areas check cache ======================");
        // Walks the passed floors, not the cached ones, so the result only ever covers floors the
        // caller supplied.
        Iterator iterator = floors.iterator();
        while (iterator.hasNext()) {
            MapFloor floor = (MapFloor) iterator.next();
            MapFloorLastUpdate update = (MapFloorLastUpdate) this.floorUpdates.get(floor.getId());
            // A floor is current only when floorUpdates holds an entry for its id and the passed
            // floor's lastUpdatedArea equals the stored value. For example, 1700 against a stored
            // 1700 reuses the cache. Both 1800 against 1700 and a missing entry mark the floor
            // outdated.
            boolean isLatest = update != null && floor.getMapDataLastUpdated().getLastUpdatedArea() == update.getLastUpdatedArea();
            AppLogger logger = AppLogger.Companion.getInstance();
            StringBuilder builder = new StringBuilder("Area check ").append(floor.getId()).append(" new update = ")
                    .append(floor.getMapDataLastUpdated().getLastUpdatedArea()).append(" and cache is ");
            // Reads the same entry a second time only to print its lastUpdatedArea, or null when
            // there is none, in the debug line.
            MapFloorLastUpdate cachedUpdate = (MapFloorLastUpdate) this.floorUpdates.get(floor.getId());
            logger.debug(builder.append(cachedUpdate != null ? Long.valueOf(cachedUpdate.getLastUpdatedArea()) : null)
                    .append(" ===> isLatest = ").append(isLatest).toString());
            if (isLatest) {
                // Collects the cached areas whose floor id equals this floor's id.
                // Intrinsics.areEqual treats two null ids as equal and never throws on null.
                ArrayList floorAreas = new ArrayList<>();
                for (Object area : cachedAreas) {
                    if (Intrinsics.areEqual(((MapArea) area).getFloor().getId(), floor.getId())) {
                        floorAreas.add(area);
                    }
                }
                areas.addAll(floorAreas);
            } else {
                String floorId = floor.getId();
                // Starts deleting this floor's stored areas without waiting. The floor id is then
                // recorded so the refetch below runs.
                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteAreaByFloorCoroutine(this, floorId, null));
                outdatedFloorIds.add(floor.getId());
            }
        }
        // Refetch every floor when one is outdated or nothing is cached
        if (!outdatedFloorIds.isEmpty() || cachedAreas.isEmpty()) {
            // Discards the areas already gathered from the cache, so a refetch returns only
            // downloaded or fallback rows. With floors A current and B outdated, both A and B are
            // downloaded again, not just B.
            areas.clear();
            for (MapFloor floor : (List<MapFloor>) floors) {
                List rows;
                try {
                    ApiClient client = this.restClient;
                    // enqueueTagged hands back the retrofit2 Response itself, so each floor's
                    // request completes before the next floor's request is built.
                    retrofit2.Response response = client.enqueueTagged(this.areaTag, ((ApiService) client.createService(ApiService.class)).getAreas(floor.getId()));
                    if (response != null && response.isSuccessful()) {
                        VHMBaseResponse body = (VHMBaseResponse) response.body();
                        VHMBasePageResponse page;
                        // A missing body, data page or rows list is treated as an empty download
                        // rather than as an error response.
                        if (body == null || (page = (VHMBasePageResponse) body.getData()) == null
                                || (rows = (List) page.getRows()) == null) {
                            rows = EmptyList.INSTANCE;
                        }
                        AppLogger.Companion.getInstance().debug("Download areas with floor id " + floor.getId() + " success with data size " + rows.size());
                        // An empty successful download adds nothing for this floor and does not
                        // fall back to the cache. It only notifies the handler with -205 and
                        // sdk_prepare_shopping_mall_fail, and it does so only while contextRef
                        // still yields an activity.
                        if (rows.isEmpty()) {
                            Reference contextRef = this.contextRef;
                            if (contextRef != null) {
                                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                                if (activity != null) {
                                    String string = activity.getString(R.string.sdk_prepare_shopping_mall_fail);
                                    ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -205, string));
                                }
                            }
                        }
                    } else {
                        Gson gson = getGson();
                        ResponseBody errorBody;
                        String errorJson;
                        // ResponseBody.string reads and closes the error body, so it is read
                        // exactly once here. Without an error body the JSON stays null.
                        if (response != null && (errorBody = response.errorBody()) != null) {
                            errorJson = errorBody.string();
                        } else {
                            errorJson = null;
                        }
                        // The server's own error JSON is parsed and forwarded unchanged to the
                        // handler. This floor then contributes no areas and gets no cache
                        // fallback.
                        VHMBaseResponse errorResponse = gson.fromJson(errorJson, VHMBaseResponse.class);
                        ((Function1) this.responseHandler).invoke(errorResponse);
                        AppLogger.Companion.getInstance().debug("Download areas with floor id " + floor.getId() + " failed:\n " + errorResponse.getCode() + ": " + errorResponse.getMessage());
                        rows = EmptyList.INSTANCE;
                    }
                } catch (Exception e) {
                    // Any exception thrown for this floor, from the request, parsing or the
                    // handler, falls back to the floor's cached areas. Old data is kept instead of
                    // being lost.
                    ArrayList floorAreas = new ArrayList<>();
                    for (Object area : cachedAreas) {
                        if (Intrinsics.areEqual(((MapArea) area).getFloor().getId(), floor.getId())) {
                            floorAreas.add(area);
                        }
                    }
                    // The handler is notified only when the floor has nothing cached. A floor with
                    // cached areas fails silently apart from the error log.
                    if (floorAreas.isEmpty()) {
                        AppLogger.Companion.getInstance().debug(new StringBuilder("Download areas with floor id ").append(floor.getId())
                                .append(" exception:").append(e).toString());
                        // UnknownHostException and InterruptedException are reported as -102 with
                        // sdk_connection_is_not_stable. Every other exception is reported as -100
                        // with sdk_unexpected_error.
                        if ((e instanceof UnknownHostException) || (e instanceof InterruptedException)) {
                            Reference contextRef = this.contextRef;
                            if (contextRef != null) {
                                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                                if (activity != null) {
                                    String string = activity.getString(R.string.sdk_connection_is_not_stable);
                                    ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -102, string));
                                }
                            }
                        } else {
                            Reference contextRef = this.contextRef;
                            if (contextRef != null) {
                                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                                if (activity != null) {
                                    String string = activity.getString(R.string.sdk_unexpected_error);
                                    ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -100, string));
                                }
                            }
                        }
                    }
                    // The exception is logged through Logger whether or not cached rows were found
                    // for the floor.
                    Logger.instance.error(e);
                    rows = floorAreas;
                }
                areas.addAll(rows);
            }
        }
        // Every area, including those reused from the cache, is stamped with the requested mall id
        // before it is saved and returned.
        for (Object area : areas) {
            ((MapArea) area).setCenterId(shoppingMallId);
        }
        // The same list object is passed to the save coroutine and returned to the caller.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAreasDbCoroutine(this, areas, null));
        return areas;
    }

    /**
     * Builds StoreInfo entries from areas. It starts from the cached areas that getAreas returns
     * for the mall. Only when useDB is false and that cache is empty does it download store info,
     * and non-null downloaded rows replace the empty list. Areas of type BLOCK_AREA are dropped
     * and each remaining area becomes exactly one StoreInfo.
     */
    @Override
    public final List queryFloors(String shoppingMallId, boolean useDB) throws IOException {
        List areas = getAreas(shoppingMallId);
        // A non-empty cache skips the network even when useDB is false, so cached store areas are
        // never refreshed by this method.
        if (!useDB && areas.isEmpty()) {
            ApiClient client = this.restClient;
            // The request is sent under storeInfoTag. Its rows are cast to MapArea below, so the
            // same mapping serves downloaded and cached areas.
            retrofit2.Response response = client.enqueueTagged(this.storeInfoTag, ((ApiService) client.createService(ApiService.class)).getStoreInfo(shoppingMallId));
            if (response != null && response.isSuccessful()) {
                VHMBaseResponse body = (VHMBaseResponse) response.body();
                if (body != null) {
                    VHMBasePageResponse page = (VHMBasePageResponse) body.getData();
                    if (page != null) {
                        List rows = (List) page.getRows();
                        if (rows != null) {
                            areas = rows;
                        }
                    }
                }
                AppLogger.Companion.getInstance().debug(new StringBuilder("Download store info of shopping mall id ").append(shoppingMallId).append(" with data size = ")
                        .append(areas.size()).toString());
                // A successful download with no rows still falls through to mapping and returns an
                // empty list after notifying the handler with -205.
                if (areas.isEmpty()) {
                    Reference contextRef = this.contextRef;
                    if (contextRef != null) {
                        AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                        if (activity != null) {
                            String string = activity.getString(R.string.sdk_prepare_shopping_mall_fail);
                            ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -205, string));
                        }
                    }
                }
            } else {
                Gson gson = getGson();
                String errorJson = null;
                if (response != null) {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            errorJson = errorBody.string();
                        } catch (IOException e) {
                            // An IOException while reading the error body is rethrown as
                            // UncheckedIOException and leaves the method without a result.
                            throw new UncheckedIOException(e);
                        }
                    }
                }
                VHMBaseResponse errorResponse = gson.fromJson(errorJson, VHMBaseResponse.class);
                ((Function1) this.responseHandler).invoke(errorResponse);
                // Gson returns null for a null JSON string. When there is no error body the
                // handler receives null and the log line is skipped; the method then maps the
                // still-empty list.
                if (errorResponse != null) {
                    AppLogger.Companion.getInstance().debug(new StringBuilder("Download store info of shopping mall id ").append(shoppingMallId).append(" failed:\n ")
                            .append(errorResponse.getCode()).append(": ").append(errorResponse.getMessage()).toString());
                }
            }
            // Filters out BLOCK_AREA entries. An area whose type is null is kept, because
            // areEqual(null, "BLOCK_AREA") is false.
            ArrayList storeAreas = new ArrayList<>();
            Iterator iterator = areas.iterator();
            while (iterator.hasNext()) {
                Object area = iterator.next();
                if (!Intrinsics.areEqual(((MapArea) area).getType(), "BLOCK_AREA")) {
                    storeAreas.add(area);
                }
            }
            // Presized to the filtered count, since each kept area yields one StoreInfo.
            ArrayList storeInfos = new ArrayList<>(storeAreas.size());
            for (MapArea mapArea : (ArrayList<MapArea>) storeAreas) {
                String id = mapArea.getId();
                String name = mapArea.getName();
                String keywords = mapArea.getKeywords();
                String shortMsg = mapArea.getShortMsg();
                String type = mapArea.getType();
                // Null type, center id and image url become empty strings, so StoreInfo never
                // receives null for those three fields.
                if (type == null) {
                    type = "";
                }
                String centerId = mapArea.getCenterId();
                if (centerId == null) {
                    centerId = "";
                }
                // The level comes from the area's floor rather than a field of the area itself.
                int level = mapArea.getFloor().getLevel();
                String imageUrl = mapArea.getImageUrl();
                if (imageUrl == null) {
                    imageUrl = "";
                }
                // Two StoreInfo fields that have no source in MapArea get an empty string and an
                // empty list. The date is the time of this call, so entries built from the same
                // area at different times differ only there.
                storeInfos.add(new StoreInfo(id, name, keywords, shortMsg, type, centerId, level, "", imageUrl, EmptyList.INSTANCE, mapArea.getRating(), mapArea.getCountRating(), new Date(System.currentTimeMillis())));
            }
            return storeInfos;
        }
        // Reached when useDB is true or the cached area list is non-empty. It applies the same
        // BLOCK_AREA filter and field mapping as the download path, without a network call.
        ArrayList storeAreas = new ArrayList<>();
        Iterator iterator = areas.iterator();
        while (iterator.hasNext()) {
            Object area = iterator.next();
            if (!Intrinsics.areEqual(((MapArea) area).getType(), "BLOCK_AREA")) {
                storeAreas.add(area);
            }
        }
        ArrayList storeInfos = new ArrayList<>(storeAreas.size());
        for (MapArea mapArea : (ArrayList<MapArea>) storeAreas) {
            String id = mapArea.getId();
            String name = mapArea.getName();
            String keywords = mapArea.getKeywords();
            String shortMsg = mapArea.getShortMsg();
            String type = mapArea.getType();
            if (type == null) {
                type = "";
            }
            String centerId = mapArea.getCenterId();
            if (centerId == null) {
                centerId = "";
            }
            int level = mapArea.getFloor().getLevel();
            String imageUrl = mapArea.getImageUrl();
            if (imageUrl == null) {
                imageUrl = "";
            }
            storeInfos.add(new StoreInfo(id, name, keywords, shortMsg, type, centerId, level, "", imageUrl, EmptyList.INSTANCE, mapArea.getRating(), mapArea.getCountRating(), new Date(System.currentTimeMillis())));
        }
        return storeInfos;
    }

    /**
     * Returns the shopping malls. The database list is returned as is when useDB is true.
     * Otherwise a successful download replaces it and is saved. A failed or throwing download
     * leaves the database list, possibly empty, as the result.
     */
    @Override
    public final List<ShoppingMallData> getShoppingMalls(boolean useDB) {
        Object stored;
        try {
            Reference contextRef = this.contextRef;
            if (contextRef != null) {
                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                if (activity != null) {
                    // An uninitialized navigationDB throws here, inside the try. The catch below
                    // then turns it into an empty cached list. The database itself is obtained
                    // from NavigationDatabaseHolder with the activity's application.
                    if (navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = activity.getApplication();
                    stored = NavigationDatabaseHolder.getDatabase(application).shoppingMallDao().getAll();
                    if (stored == null) {
                        stored = EmptyList.INSTANCE;
                    }
                } else {
                    stored = EmptyList.INSTANCE;
                }
            } else {
                stored = EmptyList.INSTANCE;
            }
        } catch (Throwable e) {
            Logger.instance.error(e);
            stored = EmptyList.INSTANCE;
        }
        List list = (List) stored;
        AppLogger.Companion.getInstance().debug("Download shopping mall with useDB = " + useDB + " and data not empty = " + !list.isEmpty());
        if (useDB) {
            return list;
        }
        try {
            // Calls cancelTag for shoppingMallTag before enqueueing a new request under that same
            // tag. This is the only cancelTag call in the class.
            this.restClient.cancelTag(this.shoppingMallTag);
            ApiClient client = this.restClient;
            retrofit2.Response response = client.enqueueTagged(this.shoppingMallTag, ((ApiService) client.createService(ApiService.class)).getShoppingMalls());
            if (response != null && response.isSuccessful()) {
                VHMBaseResponse body = (VHMBaseResponse) response.body();
                List malls;
                // Here the response data is the mall list itself, not a paged response with rows
                // as for areas and beacons.
                if (body == null || (malls = (List) body.getData()) == null) {
                    malls = EmptyList.INSTANCE;
                }
                AppLogger.Companion.getInstance().debug("Download shopping mall success with data size " + malls.size());
                // An empty mall list is reported with -102 and sdk_connection_is_not_stable,
                // unlike the -205 used for empty map data elsewhere.
                if (malls.isEmpty()) {
                    Reference contextRef = this.contextRef;
                    if (contextRef != null) {
                        AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                        if (activity != null) {
                            String string = activity.getString(R.string.sdk_connection_is_not_stable);
                            ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -102, string));
                        }
                    }
                }
                // The downloaded list is saved in the background even when it is empty, and it
                // becomes the result.
                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveShoppingMallsDbCoroutine(this, malls, null));
                list = malls;
            } else {
                Gson gson = getGson();
                ResponseBody errorBody;
                String errorJson;
                // An error response keeps the database list as the result; only the parsed server
                // error reaches the handler.
                if (response != null && (errorBody = response.errorBody()) != null) {
                    errorJson = errorBody.string();
                } else {
                    errorJson = null;
                }
                VHMBaseResponse errorResponse = gson.fromJson(errorJson, VHMBaseResponse.class);
                AppLogger.Companion.getInstance().debug("Download shopping mall failed:\n" + errorResponse.getCode() + ": " + errorResponse.getMessage());
                ((Function1) this.responseHandler).invoke(errorResponse);
            }
        } catch (Exception e) {
            // The exception reaches the handler only when the database had no malls. With a cache
            // the caller gets the cached list and only the log records the failure.
            if (list.isEmpty()) {
                AppLogger.Companion.getInstance().debug("Download shopping mall exception " + e);
                if ((e instanceof UnknownHostException) || (e instanceof InterruptedException)) {
                    Reference contextRef = this.contextRef;
                    if (contextRef != null) {
                        AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                        if (activity != null) {
                            String string = activity.getString(R.string.sdk_connection_is_not_stable);
                            ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -102, string));
                        }
                    }
                } else {
                    Reference contextRef = this.contextRef;
                    if (contextRef != null) {
                        AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                        if (activity != null) {
                            String string = activity.getString(R.string.sdk_unexpected_error);
                            ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -100, string));
                        }
                    }
                }
            }
            Logger.instance.error(e);
        }
        return list;
    }

    /**
     * Runs DataRepo.setup first. Then, if contextRef yields a live activity, it configures the
     * shared client: application, logging off, a build with RequestRebuildInterceptor, and a
     * CallbackAuthenticator. Without a live activity the client is left as it was.
     */
    @Override
    public final void setup(AppCompatActivity activity) {
        super.setup(activity);
        Reference contextRef = this.contextRef;
        if (contextRef != null) {
            AppCompatActivity current = (AppCompatActivity) contextRef.get();
            if (current != null) {
                ApiClient apiClient = this.restClient;
                Application application = current.getApplication();
                // The application is assigned before build is called, so the build step can read
                // it.
                apiClient.application = application;
                // Logging is turned off before the build, and the debug line records that state.
                this.restClient.loggingEnabled = false;
                Logger.instance.debug("restful enableDebugMode = false");
                // build receives a single-element interceptor array. The authenticator is assigned
                // after build returns.
                ApiClient.build(this.restClient, new Interceptor[]{new RequestRebuildInterceptor()});
                ApiClient client = this.restClient;
                // The callback ignores both the route and the response and always returns null.
                Function2 onAuthenticationRequired = (route, response) -> null;
                // The authenticator is given the client's loadingState together with the
                // null-returning callback.
                client.authenticator = new CallbackAuthenticator(client.loadingState, onAuthenticationRequired);
            }
        }
    }

    /**
     * Returns the beacons of the passed floors. The logic matches queryMallAreas, but it compares
     * lastUpdatedBeacon, reads cached beacons directly from beaconDao for the mall, and downloads
     * per floor with the mall id as well as the floor id. Returned beacons are stamped with the
     * mall id and saved by SaveBeaconsCoroutine.
     */
    @Override
    public final ArrayList queryBeacons(boolean useDB, String shoppingMallId, List floors) {
        ArrayList cachedBeacons = new ArrayList<>();
        ArrayList beacons = new ArrayList<>();
        Object stored;
        try {
            Reference contextRef = this.contextRef;
            if (contextRef != null) {
                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                if (activity != null) {
                    // As in getShoppingMalls, an uninitialized navigationDB is caught below and
                    // yields an empty cache.
                    if (navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = activity.getApplication();
                    stored = NavigationDatabaseHolder.getDatabase(application).beaconDao().getAll(shoppingMallId);
                    if (stored == null) {
                        stored = EmptyList.INSTANCE;
                    }
                } else {
                    stored = EmptyList.INSTANCE;
                }
            } else {
                stored = EmptyList.INSTANCE;
            }
        } catch (Throwable e) {
            Logger.instance.error(e);
            stored = EmptyList.INSTANCE;
        }
        // Copied into a mutable list because it serves both as the reuse source for current floors
        // and as the per-floor fallback when a download throws.
        cachedBeacons.addAll((List) stored);
        AppLogger.Companion.getInstance().debug("Download beacons with useDB = " + useDB + " and data is not empty = " + !cachedBeacons.isEmpty());
        if (useDB) {
            return cachedBeacons;
        }
        ArrayList outdatedFloorIds = new ArrayList<>();
        AppLogger.Companion.getInstance().debug("Beacons check cache ======================");
        // Decides per floor whether the cached beacons can be reused. Any outdated floor triggers
        // a refetch of all floors.
        for (MapFloor floor : (List<MapFloor>) floors) {
            MapFloorLastUpdate update = (MapFloorLastUpdate) this.floorUpdates.get(floor.getId());
            // Current means floorUpdates has an entry and lastUpdatedBeacon matches it exactly. A
            // floor whose beacon timestamp moved from 500 to 600 is outdated even if its areas are
            // unchanged.
            boolean isLatest = update != null && floor.getMapDataLastUpdated().getLastUpdatedBeacon() == update.getLastUpdatedBeacon();
            AppLogger logger = AppLogger.Companion.getInstance();
            StringBuilder builder = new StringBuilder("Beacons check ").append(floor.getId()).append(" new update = ")
                    .append(floor.getMapDataLastUpdated().getLastUpdatedBeacon()).append(" and cache is ");
            MapFloorLastUpdate cachedUpdate = (MapFloorLastUpdate) this.floorUpdates.get(floor.getId());
            logger.debug(builder.append(cachedUpdate != null ? Long.valueOf(cachedUpdate.getLastUpdatedBeacon()) : null)
                    .append(" ===> isLatest = ").append(isLatest).toString());
            if (isLatest) {
                // Cached beacons for a current floor are matched by their floor's id, the same way
                // areas are.
                ArrayList floorBeacons = new ArrayList<>();
                for (Object beacon : cachedBeacons) {
                    if (Intrinsics.areEqual(((BeaconMapData) beacon).getFloor().getId(), floor.getId())) {
                        floorBeacons.add(beacon);
                    }
                }
                beacons.addAll(floorBeacons);
            } else {
                String floorId = floor.getId();
                // Starts deleting this floor's stored beacons without waiting, then records the
                // floor as outdated.
                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteBeaconsByFloorCoroutine(this, floorId, null));
                outdatedFloorIds.add(floor.getId());
            }
        }
        // Refetch every floor when one is outdated or nothing is cached
        if (!outdatedFloorIds.isEmpty() || cachedBeacons.isEmpty()) {
            // Clears beacons reused from the cache so the refetch starts from an empty list.
            beacons.clear();
            for (MapFloor floor : (List<MapFloor>) floors) {
                List rows;
                try {
                    ApiClient client = this.restClient;
                    // Each floor is requested under beaconTag with the mall id, the floor id and a
                    // fixed 9999.
                    retrofit2.Response response = client.enqueueTagged(this.beaconTag, ((ApiService) client.createService(ApiService.class)).getBeacons(shoppingMallId, floor.getId(), 9999));
                    if (response != null && response.isSuccessful()) {
                        // A missing body, page or rows list becomes an empty list rather than an
                        // error.
                        VHMBaseResponse body = (VHMBaseResponse) response.body();
                        VHMBasePageResponse page;
                        if (body == null || (page = (VHMBasePageResponse) body.getData()) == null
                                || (rows = (List) page.getRows()) == null) {
                            rows = EmptyList.INSTANCE;
                        }
                        AppLogger.Companion.getInstance().debug("Download beacons with floor id " + floor.getId() + " success with data size " + rows.size());
                        // An empty successful download adds nothing and is reported as -205, with
                        // no fallback to cached beacons.
                        if (rows.isEmpty()) {
                            Reference contextRef = this.contextRef;
                            if (contextRef != null) {
                                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                                if (activity != null) {
                                    String string = activity.getString(R.string.sdk_prepare_shopping_mall_fail);
                                    ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -205, string));
                                }
                            }
                        }
                    } else {
                        Gson gson = getGson();
                        ResponseBody errorBody;
                        String errorJson;
                        if (response != null && (errorBody = response.errorBody()) != null) {
                            errorJson = errorBody.string();
                        } else {
                            errorJson = null;
                        }
                        // The parsed server error goes to the handler unchanged, and the floor
                        // contributes no beacons.
                        VHMBaseResponse errorResponse = gson.fromJson(errorJson, VHMBaseResponse.class);
                        ((Function1) this.responseHandler).invoke(errorResponse);
                        AppLogger.Companion.getInstance().debug("Download beacons with floor id " + floor.getId() + " failed:\n " + errorResponse.getCode() + ": " + errorResponse.getMessage());
                        rows = EmptyList.INSTANCE;
                    }
                } catch (Exception e) {
                    // On an exception the floor keeps its cached beacons. The handler hears about
                    // it only when there are none.
                    ArrayList floorBeacons = new ArrayList<>();
                    for (Object beacon : cachedBeacons) {
                        if (Intrinsics.areEqual(((BeaconMapData) beacon).getFloor().getId(), floor.getId())) {
                            floorBeacons.add(beacon);
                        }
                    }
                    if (floorBeacons.isEmpty()) {
                        AppLogger.Companion.getInstance().debug(new StringBuilder("Download beacons with floor id ").append(floor.getId())
                                .append(" exception:").append(e).toString());
                        // Network-type exceptions give -102. All others give -100 with
                        // sdk_unexpected_error.
                        if ((e instanceof UnknownHostException) || (e instanceof InterruptedException)) {
                            Reference contextRef = this.contextRef;
                            if (contextRef != null) {
                                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                                if (activity != null) {
                                    String string = activity.getString(R.string.sdk_connection_is_not_stable);
                                    ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -102, string));
                                }
                            }
                        } else {
                            Reference contextRef = this.contextRef;
                            if (contextRef != null) {
                                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                                if (activity != null) {
                                    String string = activity.getString(R.string.sdk_unexpected_error);
                                    ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -100, string));
                                }
                            }
                        }
                    }
                    Logger.instance.error(e);
                    rows = floorBeacons;
                }
                beacons.addAll(rows);
            }
        }
        // Every beacon, cached or downloaded, is stamped with the requested mall id.
        for (Object beacon : beacons) {
            ((BeaconMapData) beacon).setCenterId(shoppingMallId);
        }
        // The list passed to the save coroutine is the same object that is returned.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveBeaconsCoroutine(this, beacons, null));
        return beacons;
    }

    /**
     * Returns the floors of a mall. Cached floors from floorDao are returned when useDB is true.
     * Otherwise their timestamps are stored in floorUpdates, the floors are downloaded, and only
     * floors with a map url, height and width replace the cached list. Downloaded floors are not
     * saved to the database here.
     */
    @Override
    public final List queryAreas(String shoppingMallId, boolean useDB) {
        Object stored;
        try {
            Reference contextRef = this.contextRef;
            if (contextRef != null) {
                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                if (activity != null) {
                    // An uninitialized navigationDB is caught below, so the cache reads as empty
                    // and no timestamps are recorded.
                    if (navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = activity.getApplication();
                    stored = NavigationDatabaseHolder.getDatabase(application).floorDao().getByShoppingMall(shoppingMallId);
                    if (stored == null) {
                        stored = EmptyList.INSTANCE;
                    }
                } else {
                    stored = EmptyList.INSTANCE;
                }
            } else {
                stored = EmptyList.INSTANCE;
            }
        } catch (Throwable e) {
            Logger.instance.error(e);
            stored = EmptyList.INSTANCE;
        }
        List list = (List) stored;
        AppLogger.Companion.getInstance().debug("Download floor with shopping mall id " + shoppingMallId + " with useDB = " + useDB
                + " and data is not empty = " + !list.isEmpty());
        // With useDB true, floorUpdates is left untouched, so later timestamp checks see whatever
        // an earlier call stored.
        if (useDB) {
            return list;
        }
        for (MapFloor floor : (List<MapFloor>) list) {
            // Stores each cached floor's MapDataLastUpdated under its id. These are the values
            // that queryMallAreas, queryBeacons and queryPois later compare fresh floors against.
            this.floorUpdates.put(floor.getId(), floor.getMapDataLastUpdated());
            AppLogger logger = AppLogger.Companion.getInstance();
            // Logs the four stored timestamps for the floor, read back from floorUpdates; each
            // prints null if no entry is found.
            StringBuilder builder = new StringBuilder("Map data cache ").append(floor.getId()).append(":\n\r lastUpdatedArea = ");
            MapFloorLastUpdate areaUpdate = (MapFloorLastUpdate) this.floorUpdates.get(floor.getId());
            builder.append(areaUpdate != null ? Long.valueOf(areaUpdate.getLastUpdatedArea()) : null).append("\n\rlastUpdatedBeacon = ");
            MapFloorLastUpdate beaconUpdate = (MapFloorLastUpdate) this.floorUpdates.get(floor.getId());
            builder.append(beaconUpdate != null ? Long.valueOf(beaconUpdate.getLastUpdatedBeacon()) : null).append("\n\rlastUpdatedPoint = ");
            MapFloorLastUpdate pointUpdate = (MapFloorLastUpdate) this.floorUpdates.get(floor.getId());
            builder.append(pointUpdate != null ? Long.valueOf(pointUpdate.getLastUpdatedPoint()) : null).append("\n\rlastUpdatedPicture = ");
            MapFloorLastUpdate pictureUpdate = (MapFloorLastUpdate) this.floorUpdates.get(floor.getId());
            logger.debug(builder.append(pictureUpdate != null ? Long.valueOf(pictureUpdate.getLastUpdatedPicture()) : null).toString());
        }
        try {
            ApiClient client = this.restClient;
            // Sent under floorTag. The response data is a plain list of floors, not a paged
            // response.
            retrofit2.Response response = client.enqueueTagged(this.floorTag, ((ApiService) client.createService(ApiService.class)).getFloors(shoppingMallId));
            if (response != null && response.isSuccessful()) {
                VHMBaseResponse body = (VHMBaseResponse) response.body();
                List data;
                List floors;
                // Keeps only floors whose map url, height and width are all non-null. For three
                // downloaded floors where one lacks a map url, two are returned and the logged
                // size is 2.
                if (body != null && (data = (List) body.getData()) != null) {
                    ArrayList mappedFloors = new ArrayList<>();
                    floors = mappedFloors;
                    for (Object item : data) {
                        MapFloor floor = (MapFloor) item;
                        if (floor.getMapUrl() != null && floor.getHeightMeters() != null && floor.getWidthMeters() != null) {
                            mappedFloors.add(item);
                        }
                    }
                } else {
                    floors = EmptyList.INSTANCE;
                }
                AppLogger.Companion.getInstance().debug("Download floor with shopping mall id " + shoppingMallId + " success with data size " + floors.size());
                // Reported as -203 with sdk_shopping_mall_dont_have_floor when no usable floor
                // remains, including when every downloaded floor was filtered out.
                if (floors.isEmpty()) {
                    Reference contextRef = this.contextRef;
                    if (contextRef != null) {
                        AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                        if (activity != null) {
                            String string = activity.getString(R.string.sdk_shopping_mall_dont_have_floor);
                            ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -203, string));
                        }
                    }
                }
                // The filtered download replaces the cached list even when it is empty.
                list = floors;
            } else {
                Gson gson = getGson();
                ResponseBody errorBody;
                String errorJson;
                if (response != null && (errorBody = response.errorBody()) != null) {
                    errorJson = errorBody.string();
                } else {
                    errorJson = null;
                }
                // On an error response the cached floors remain the result, and the parsed server
                // error goes to the handler.
                VHMBaseResponse errorResponse = gson.fromJson(errorJson, VHMBaseResponse.class);
                ((Function1) this.responseHandler).invoke(errorResponse);
                AppLogger.Companion.getInstance().debug("Download floor with shopping mall id " + shoppingMallId + " failed:\n" + errorResponse.getCode()
                        + ": " + errorResponse.getMessage());
            }
        } catch (Exception e) {
            // Exceptions reach the handler only when there were no cached floors. Otherwise the
            // cached floors are returned silently.
            if (list.isEmpty()) {
                AppLogger.Companion.getInstance().debug("Download floor exception " + e);
                if ((e instanceof UnknownHostException) || (e instanceof InterruptedException)) {
                    Reference contextRef = this.contextRef;
                    if (contextRef != null) {
                        AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                        if (activity != null) {
                            String string = activity.getString(R.string.sdk_connection_is_not_stable);
                            ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -102, string));
                        }
                    }
                } else {
                    Reference contextRef = this.contextRef;
                    if (contextRef != null) {
                        AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                        if (activity != null) {
                            String string = activity.getString(R.string.sdk_unexpected_error);
                            ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -100, string));
                        }
                    }
                }
            }
            Logger.instance.error(e);
        }
        return list;
    }

    /**
     * Returns at most one column per floor, with missing ones removed. There is no timestamp check
     * here: with useDB false every floor is downloaded, and the cache serves only as a per-floor
     * fallback.
     */
    @Override
    public final List<MapColumn> getColumns(boolean useDB, String shoppingMallId, List<MapFloor> floors) {
        ArrayList cachedColumns = new ArrayList<>();
        Object stored;
        try {
            Reference contextRef = this.contextRef;
            if (contextRef != null) {
                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                if (activity != null) {
                    if (navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = activity.getApplication();
                    // Cached columns for the mall are later searched by floor id when a download
                    // gives nothing.
                    stored = NavigationDatabaseHolder.getDatabase(application).columnDao().getByShoppingMall(shoppingMallId);
                    if (stored == null) {
                        stored = EmptyList.INSTANCE;
                    }
                } else {
                    stored = EmptyList.INSTANCE;
                }
            } else {
                stored = EmptyList.INSTANCE;
            }
        } catch (Throwable e) {
            Logger.instance.error(e);
            stored = EmptyList.INSTANCE;
        }
        cachedColumns.addAll((List) stored);
        AppLogger.Companion.getInstance().debug("Download column with useDB = " + useDB + " and data is not empty = " + !cachedColumns.isEmpty());
        if (useDB) {
            return cachedColumns;
        }
        ArrayList columns = new ArrayList<>();
        // Processed in floor order, and exactly one entry, possibly null, is appended per floor.
        for (MapFloor floor : floors) {
            MapColumn column;
            try {
                ApiClient client = this.restClient;
                // Sent under columnTag for this floor only; the mall id is not part of the
                // request.
                retrofit2.Response response = client.enqueueTagged(this.columnTag, ((ApiService) client.createService(ApiService.class)).getColumns(floor.getId()));
                if (response != null && response.isSuccessful()) {
                    VHMBaseResponse body = (VHMBaseResponse) response.body();
                    if (body != null) {
                        // The response data is a single MapColumn for the floor, not a list.
                        column = (MapColumn) body.getData();
                    } else {
                        column = null;
                    }
                    AppLogger.Companion.getInstance().debug("Download column with floor id " + floor.getId() + " success with data " + column);
                    // A successful response without a column is reported as -205 before the cache
                    // lookup below.
                    if (column == null) {
                        Reference contextRef = this.contextRef;
                        if (contextRef != null) {
                            AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                            if (activity != null) {
                                String string = activity.getString(R.string.sdk_prepare_shopping_mall_fail);
                                ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -205, string));
                            }
                        }
                    }
                    // A downloaded column is tagged with the mall and floor ids, which the cache
                    // lookups match on.
                    if (column != null) {
                        column.setShoppingMalId(shoppingMallId);
                    }
                    if (column != null) {
                        column.setFloorId(floor.getId());
                    }
                    // Falls back to the first cached column with this floor id, or stays null when
                    // none matches.
                    if (column == null) {
                        Object cached = null;
                        Iterator iterator = cachedColumns.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();
                            if (Intrinsics.areEqual(((MapColumn) next).getFloorId(), floor.getId())) {
                                cached = next;
                                break;
                            }
                        }
                        column = (MapColumn) cached;
                    }
                } else {
                    Gson gson = getGson();
                    ResponseBody errorBody;
                    String errorJson;
                    if (response != null && (errorBody = response.errorBody()) != null) {
                        errorJson = errorBody.string();
                    } else {
                        errorJson = null;
                    }
                    VHMBaseResponse errorResponse = gson.fromJson(errorJson, VHMBaseResponse.class);
                    ((Function1) this.responseHandler).invoke(errorResponse);
                    AppLogger.Companion.getInstance().debug("Download column with floor id " + floor.getId() + " failed:\n " + errorResponse.getCode()
                            + ": " + errorResponse.getMessage());
                    // An error response yields null for this floor, with no cache fallback. The
                    // floor is therefore missing from the result.
                    column = null;
                }
            } catch (Exception e) {
                // On an exception the first cached column for this floor is used instead.
                Object cached = null;
                Iterator iterator = cachedColumns.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Intrinsics.areEqual(((MapColumn) next).getFloorId(), floor.getId())) {
                        cached = next;
                        break;
                    }
                }
                column = (MapColumn) cached;
                // The user is notified only when this floor has no cached column.
                if (column == null) {
                    AppLogger.Companion.getInstance().debug(new StringBuilder("Download column with floor id ").append(floor.getId())
                            .append(" exception:").append(e).toString());
                    if ((e instanceof UnknownHostException) || (e instanceof InterruptedException)) {
                        Reference contextRef = this.contextRef;
                        if (contextRef != null) {
                            AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                            if (activity != null) {
                                String string = activity.getString(R.string.sdk_connection_is_not_stable);
                                ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -102, string));
                            }
                        }
                    } else {
                        Reference contextRef = this.contextRef;
                        if (contextRef != null) {
                            AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                            if (activity != null) {
                                String string = activity.getString(R.string.sdk_unexpected_error);
                                ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -100, string));
                            }
                        }
                    }
                }
                // The exception is logged even when a cached column was found.
                Logger.instance.error(e);
            }
            // One entry is added per floor, and it may be null. savedColumns and the returned list
            // both come from CollectionsKt.filterNotNull(columns).
            columns.add(column);
        }
        // For floors A, B and C where A downloads, B gets an error response and C throws but has a
        // cached column, the saved and returned lists both hold A's and C's columns.
        List savedColumns = CollectionsKt.filterNotNull(columns);
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveColumnsDbCoroutine(this, savedColumns, null));
        return CollectionsKt.filterNotNull(columns);
    }

    /**
     * Sends beacon battery levels to the server and only logs the outcome. Nothing reaches
     * responseHandler and nothing is returned.
     */
    @Override
    public final void saveAreas(ArrayList requests) {
        AppLogger logger = AppLogger.Companion.getInstance();
        StringBuilder builder = new StringBuilder("Sync Beacon Battery to server total ").append(requests.size())
                .append(" Beacons\n\r");
        // ids and batteries are built in request order, so index i in each refers to the same
        // request. For requests (b1, 80) and (b2, 55) the log shows [b1, b2] then [80, 55].
        ArrayList ids = new ArrayList<>(requests.size());
        for (BeaconBatteryRequest request : (ArrayList<BeaconBatteryRequest>) requests) {
            ids.add(request.getId());
        }
        builder.append(ids).append("\t\t");
        ArrayList batteries = new ArrayList<>(requests.size());
        for (BeaconBatteryRequest request : (ArrayList<BeaconBatteryRequest>) requests) {
            batteries.add(Integer.valueOf(request.getBattery()));
        }
        logger.debug(builder.append(batteries).toString());
        // An empty list is still logged with total 0, but no request is sent.
        if (requests.isEmpty()) {
            return;
        }
        try {
            ApiClient client = this.restClient;
            // The whole list goes to the server in one request under beaconBatteryTag.
            retrofit2.Response response = client.enqueueTagged(this.beaconBatteryTag, ((ApiService) client.createService(ApiService.class)).syncBeaconBatteries(requests));
            AppLogger resultLogger = AppLogger.Companion.getInstance();
            StringBuilder result = new StringBuilder().append("Sync Beacon Battery to server total ")
                    .append(requests.size()).append(" Beacons success = ").append(response != null && response.isSuccessful()).append("\n\r");
            VHMBaseResponse body;
            Object data;
            // The success flag, the response data and the error body are logged together. Each
            // shows null when absent.
            if (response != null && (body = (VHMBaseResponse) response.body()) != null) {
                data = body.getData();
            } else {
                data = null;
            }
            result.append(data).append("\n\r");
            String errorJson = null;
            // For a successful Retrofit response errorBody is null, so the log ends with null.
            if (response != null) {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    errorJson = errorBody.string();
                }
            }
            resultLogger.debug(result.append(errorJson).toString());
        } catch (Exception e) {
            AppLogger.Companion.getInstance().debug("Sync Beacon Battery failed: " + e);
        }
    }

    /**
     * Returns the POIs of the passed floors. The logic matches queryMallAreas but compares
     * lastUpdatedPoint. Current floors are re-read from poiDao by floor id instead of being
     * filtered from the mall's cached list. Returned POIs are stamped with the mall id and saved
     * by SavePoisDbCoroutine.
     */
    @Override
    public final ArrayList queryPois(boolean useDB, String shoppingMallId, List floors) {
        ArrayList cachedPois = new ArrayList<>();
        ArrayList pois = new ArrayList<>();
        ArrayList outdatedFloorIds = new ArrayList<>();
        Object stored;
        try {
            Reference contextRef = this.contextRef;
            if (contextRef != null) {
                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                if (activity != null) {
                    if (navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = activity.getApplication();
                    // The mall-wide cache decides whether anything is cached at all and is the
                    // fallback when a floor's download throws.
                    stored = NavigationDatabaseHolder.getDatabase(application).poiDao().getByShoppingMall(shoppingMallId);
                    if (stored == null) {
                        stored = EmptyList.INSTANCE;
                    }
                } else {
                    stored = EmptyList.INSTANCE;
                }
            } else {
                stored = EmptyList.INSTANCE;
            }
        } catch (Throwable e) {
            Logger.instance.error(e);
            stored = EmptyList.INSTANCE;
        }
        cachedPois.addAll((List) stored);
        AppLogger.Companion.getInstance().debug("Download POIs with useDB = " + useDB + " and data is not empty = " + !cachedPois.isEmpty());
        if (useDB) {
            return cachedPois;
        }
        AppLogger.Companion.getInstance().debug("POIs check cache ======================");
        Iterator iterator = floors.iterator();
        while (iterator.hasNext()) {
            MapFloor floor = (MapFloor) iterator.next();
            MapFloorLastUpdate update = (MapFloorLastUpdate) this.floorUpdates.get(floor.getId());
            // Current means floorUpdates has an entry and lastUpdatedPoint matches it exactly.
            boolean isLatest = update != null && floor.getMapDataLastUpdated().getLastUpdatedPoint() == update.getLastUpdatedPoint();
            AppLogger logger = AppLogger.Companion.getInstance();
            StringBuilder builder = new StringBuilder("POIs check ").append(floor.getId()).append(" new update = ")
                    .append(floor.getMapDataLastUpdated().getLastUpdatedPoint()).append(" and cache is ");
            MapFloorLastUpdate cachedUpdate = (MapFloorLastUpdate) this.floorUpdates.get(floor.getId());
            logger.debug(builder.append(cachedUpdate != null ? Long.valueOf(cachedUpdate.getLastUpdatedPoint()) : null)
                    .append(" ===> isLatest = ").append(isLatest).toString());
            if (isLatest) {
                // A current floor's POIs come from a second database query by floor id. A failure
                // there yields an empty list for that floor.
                String floorId = floor.getId();
                Object floorPois;
                try {
                    Reference contextRef = this.contextRef;
                    if (contextRef != null) {
                        AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                        if (activity != null) {
                            if (navigationDB == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                                throw null;
                            }
                            Application application = activity.getApplication();
                            floorPois = NavigationDatabaseHolder.getDatabase(application).poiDao().getByFloor(floorId);
                            if (floorPois == null) {
                                floorPois = EmptyList.INSTANCE;
                            }
                        } else {
                            floorPois = EmptyList.INSTANCE;
                        }
                    } else {
                        floorPois = EmptyList.INSTANCE;
                    }
                } catch (Throwable e) {
                    // The error is logged, and this floor contributes nothing instead of aborting
                    // the loop.
                    Logger.instance.error(e);
                    floorPois = EmptyList.INSTANCE;
                }
                pois.addAll((List) floorPois);
            } else {
                String floorId = floor.getId();
                // Starts deleting this floor's stored POIs without waiting, then records the floor
                // as outdated.
                BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeletePoisByFloorCoroutine(this, floorId, null));
                outdatedFloorIds.add(floor.getId());
            }
        }
        // Refetch every floor when one is outdated or nothing is cached
        if (!outdatedFloorIds.isEmpty() || cachedPois.isEmpty()) {
            // Clears POIs read for current floors so a refetch returns only downloaded or fallback
            // rows.
            pois.clear();
            for (MapFloor floor : (List<MapFloor>) floors) {
                try {
                    ApiClient client = this.restClient;
                    // Sent under poiTag. The response data is a plain list rather than a paged
                    // response.
                    retrofit2.Response response = client.enqueueTagged(this.poiTag, ((ApiService) client.createService(ApiService.class)).getPois(floor.getId()));
                    List data;
                    if (response != null && response.isSuccessful()) {
                        VHMBaseResponse body = (VHMBaseResponse) response.body();
                        if (body == null || (data = (List) body.getData()) == null) {
                            data = EmptyList.INSTANCE;
                        }
                        AppLogger.Companion.getInstance().debug("Download POIs with floor id " + floor.getId() + " success with data size " + data.size());
                        // An empty successful download is reported as -205 and adds nothing for
                        // the floor.
                        if (data.isEmpty()) {
                            Reference contextRef = this.contextRef;
                            if (contextRef != null) {
                                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                                if (activity != null) {
                                    String string = activity.getString(R.string.sdk_prepare_shopping_mall_fail);
                                    ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -205, string));
                                }
                            }
                        }
                    } else {
                        Gson gson = getGson();
                        ResponseBody errorBody;
                        String errorJson;
                        if (response != null && (errorBody = response.errorBody()) != null) {
                            errorJson = errorBody.string();
                        } else {
                            errorJson = null;
                        }
                        // The server's error JSON is parsed and forwarded unchanged, and the floor
                        // contributes no POIs.
                        VHMBaseResponse errorResponse = gson.fromJson(errorJson, VHMBaseResponse.class);
                        ((Function1) this.responseHandler).invoke(errorResponse);
                        AppLogger.Companion.getInstance().debug("Download POIs with floor id " + floor.getId() + " failed:\n "
                                + errorResponse.getCode() + ": " + errorResponse.getMessage());
                        data = EmptyList.INSTANCE;
                    }
                    // Added inside the try, so a floor whose request throws contributes only the
                    // fallback from the catch.
                    pois.addAll(data);
                } catch (Exception e) {
                    // Fallback: the mall-wide cached POIs whose floor id equals this floor's id.
                    ArrayList floorPois = new ArrayList<>();
                    for (Object poi : cachedPois) {
                        if (Intrinsics.areEqual(((MapPOI) poi).getFloor().getId(), floor.getId())) {
                            floorPois.add(poi);
                        }
                    }
                    if (floorPois.isEmpty()) {
                        AppLogger.Companion.getInstance().debug(new StringBuilder("Download POIs with floor id ").append(floor.getId())
                                .append(" exception:").append(e).toString());
                        // Network-type exceptions give -102, while all others give -100. Either is
                        // sent only when the floor has no cached POIs.
                        if ((e instanceof UnknownHostException) || (e instanceof InterruptedException)) {
                            Reference contextRef = this.contextRef;
                            if (contextRef != null) {
                                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                                if (activity != null) {
                                    String string = activity.getString(R.string.sdk_connection_is_not_stable);
                                    ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -102, string));
                                }
                            }
                        } else {
                            Reference contextRef = this.contextRef;
                            if (contextRef != null) {
                                AppCompatActivity activity = (AppCompatActivity) contextRef.get();
                                if (activity != null) {
                                    String string = activity.getString(R.string.sdk_unexpected_error);
                                    ((Function1) this.responseHandler).invoke(new VHMBaseResponse<>(null, -100, string));
                                }
                            }
                        }
                    }
                    Logger.instance.error(e);
                    pois.addAll(floorPois);
                }
            }
        }
        // Every POI, cached or downloaded, is stamped with the requested mall id before saving.
        for (Object poi : pois) {
            ((MapPOI) poi).setCenterId(shoppingMallId);
        }
        // The same list object is saved in the background and returned.
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SavePoisDbCoroutine(this, pois, null));
        return pois;
    }

    /**
     * Runs DataRepo.close, then clears okHttpBuilder on the shared client. Every holder of
     * ApiClient.instance sees the field cleared.
     */
    @Override
    public final void close() {
        super.close();
        this.restClient.okHttpBuilder = null;
    }

    /**
     * The first call builds the Gson through gsonLazy, and later calls return that same instance.
     */
    public final Gson getGson() {
        return (Gson) this.gsonLazy.getValue();
    }

    // Passes each request on unchanged, rebuilt through a fresh builder
    public final class RequestRebuildInterceptor implements Interceptor {
        /**
         * Expects OkHttp's RealInterceptorChain; any other Chain implementation fails the cast
         * with ClassCastException. The request is copied through Request.Builder and passed on,
         * and the response is returned untouched.
         */
        @Override
        public final Response intercept(Interceptor.Chain chain) throws IOException {
            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            Request request = realChain.request();
            return realChain.proceed(new Request.Builder(request).build());
        }
    }
}
