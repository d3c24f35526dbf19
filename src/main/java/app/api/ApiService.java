/*
 * Declares the Retrofit calls to the navigation SDK's backend. The GET calls read malls, floors,
 * areas, columns, POIs, beacons and stores, and the POST calls send beacon batteries and
 * statistics. Each method returns an unstarted Call that the caller runs with execute or enqueue.
 * Every reply is wrapped in VHMBaseResponse, and the area, beacon and store lists also come inside
 * a VHMBasePageResponse page.
 */
package app.api;

import com.zalsarex.vhmnavigationsdk.data.api.request.BeaconBatteryRequest;
import com.zalsarex.vhmnavigationsdk.data.api.request.StatisticLocationRequest;
import com.zalsarex.vhmnavigationsdk.data.api.request.StatisticRequest;
import com.zalsarex.vhmnavigationsdk.data.api.response.VHMBasePageResponse;
import com.zalsarex.vhmnavigationsdk.data.api.response.VHMBaseResponse;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;
import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn;
import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;
import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI;
import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The navigation SDK's backend (base URL {@code app.network.ApiClient.sdkServerUrl}): the map data
 * of the malls, beacon batteries and usage statistics.
 */
public interface ApiService {
    /**
     * Takes no parameters, and the reply's data is a plain list with no page wrapper.
     */
    @GET("api/v1/center")
    Call<VHMBaseResponse<List<ShoppingMallData>>> getShoppingMalls();

    /**
     * The mall id fills {centerId}, so id 12 gives api/v1/center/12/floor, resolved against the
     * base URL.
     */
    @GET("api/v1/center/{centerId}/floor")
    Call<VHMBaseResponse<List<MapFloor>>> getFloors(@Path("centerId") String shoppingMallId);

    /**
     * The reply is paged, but no page or limit query is sent from here.
     */
    @GET("api/v1/floor/{floorId}/area")
    Call<VHMBaseResponse<VHMBasePageResponse<List<MapArea>>>> getAreas(@Path("floorId") String floorId);

    /**
     * Returns one MapColumn for the floor, not a list.
     */
    @GET("api/v1/floor/{floorId}/column")
    Call<VHMBaseResponse<MapColumn>> getColumns(@Path("floorId") String floorId);

    @GET("api/v1/floor/{floorId}/poi")
    Call<VHMBaseResponse<List<MapPOI>>> getPois(@Path("floorId") String floorId);

    /**
     * All three values go in the query string, not the path: mall A, floor B and limit 100 give
     * api/v1/beacon?centerId=A&floorId=B&limit=100.
     */
    @GET("api/v1/beacon")
    Call<VHMBaseResponse<VHMBasePageResponse<List<BeaconMapData>>>> getBeacons(@Query("centerId") String shoppingMallId, @Query("floorId") String floorId, @Query("limit") int limit);

    /**
     * Stores are read per mall and typed as pages of MapArea, the same type as a floor's areas.
     */
    @GET("api/v1/center/{centerId}/store")
    Call<VHMBaseResponse<VHMBasePageResponse<List<MapArea>>>> getStoreInfo(@Path("centerId") String shoppingMallId);

    /**
     * Sends the whole list as the request body, and the reply's data is left untyped.
     */
    @POST("api/v1/beacon/battery")
    Call<VHMBaseResponse<Object>> syncBeaconBatteries(@Body List<BeaconBatteryRequest> batteries);

    /**
     * The mall id goes in the path and the list goes in the body.
     */
    @POST("api/v1/center/{centerId}/statistic")
    Call<VHMBaseResponse<Object>> postStatisticData(@Path("centerId") String shoppingMallId, @Body List<StatisticRequest> statistics);

    @POST("api/v1/center/{centerId}/statistic-location")
    Call<VHMBaseResponse<Object>> postStatisticLocationData(@Path("centerId") String shoppingMallId, @Body List<StatisticLocationRequest> locations);
}
