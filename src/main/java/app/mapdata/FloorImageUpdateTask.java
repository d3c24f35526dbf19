/*
 * Runs as a background job for one map floor: it deletes saved images of that floor whose trailing
 * timestamp differs from the floor's current picture timestamp, then gets a current image path and
 * stores it on the matching cluster. The path comes from a download or from the already saved
 * file. The repository's recorded floor updates and the manager's server availability flag decide
 * which source is tried first. When no path can be obtained, the job does not throw: it writes
 * false into the caller's flag and sets the manager's load error code to -300.
 */
package app.mapdata;

import com.zalsarex.vhmnavigationsdk.data.entity.map.cluster.MapDataCluster;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloorLastUpdate;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.image.AppLogger;
import app.image.ImageStorage;
import app.repo.DataRepo;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.text.StringsKt;

public final class FloorImageUpdateTask implements Runnable {
    public final MapFloor floor;
    public final String shoppingMallId;
    /**
     * Raw list whose elements run casts to MapDataCluster when searching by floor id.
     */
    public final List clusters;
    /**
     * Mutable holder owned by the caller; run only ever sets it to false and never back to true,
     * so the starting value is whatever the caller put there.
     */
    public final BooleanRef successCallback;
    public final MapDataManager manager;

    public FloorImageUpdateTask(MapDataManager manager, MapFloor floor, String shoppingMallId, List clusters, BooleanRef success) {
        this.manager = manager;
        this.floor = floor;
        this.shoppingMallId = shoppingMallId;
        this.clusters = clusters;
        this.successCallback = success;
    }

    /**
     * All five fields are null-checked first, and a missing imageHelper on the manager throws an
     * uninitialized-property exception before any file is touched.
     */
    @Override
    public final void run() {
        MapDataManager dataManager = manager;
        MapFloor mapFloor = floor;
        String mallId = shoppingMallId;
        Iterable clusterList = clusters;
        BooleanRef success = successCallback;
        Intrinsics.checkNotNullParameter(dataManager, "this$0");
        Intrinsics.checkNotNullParameter(mapFloor, "$it");
        Intrinsics.checkNotNullParameter(mallId, "$shoppingMallId");
        Intrinsics.checkNotNullParameter(clusterList, "$finalLstCluster");
        Intrinsics.checkNotNullParameter(success, "$success");
        ImageStorage imageStorage = dataManager.imageHelper;
        if (imageStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageHelper");
            throw null;
        }
        String imageId = mapFloor.getId();
        // The picture timestamp acts as the version marker: saved images carry it as the last
        // underscore-separated segment of their name.
        long lastUpdatedPicture = mapFloor.getMapDataLastUpdated().getLastUpdatedPicture();
        Intrinsics.checkNotNullParameter(imageId, "idImage");
        // Images of this floor saved for another picture timestamp are expired
        File directory = new File(imageStorage.getDirectory());
        ArrayList expiredFiles = new ArrayList<>();
        if (directory.exists() && directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File f : files) {
                    String name = f.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    // The last segment of every file name in the image directory must parse as a
                    // long, or parseLong throws. Example: for timestamp 1700 and floor id f2, a
                    // file named map_m1_f2_1500 has last segment 1500, which differs, and it
                    // contains f2, so it is queued for deletion; map_m1_f2_1700 is kept.
                    if (lastUpdatedPicture != Long.parseLong(CollectionsKt.last(StringsKt.split(name, new String[]{"_"}, false, 0)))) {
                        String fileName = f.getName();
                        Intrinsics.checkNotNullExpressionValue(fileName, "it.name");
                        if (StringsKt.contains(fileName, imageId, false)) {
                            expiredFiles.add(f);
                        }
                    }
                }
            }
        }
        // The delete result is ignored, so every queued file is logged whether or not it was
        // actually removed.
        for (File expired : (ArrayList<File>) expiredFiles) {
            expired.delete();
            AppLogger.Companion.getInstance().log("clearImageExpired file " + lastUpdatedPicture + " || " + expired.getName());
        }
        // Example: mall m1, floor f2 and picture timestamp 1700 give map_m1_f2_1700, the same
        // layout the expiry check above parses.
        String imageName = "map_" + mallId + "_" + mapFloor.getId() + "_" + mapFloor.getMapDataLastUpdated().getLastUpdatedPicture();
        DataRepo repository = dataManager.getMapService();
        String floorId = mapFloor.getId();
        long floorPictureUpdate = mapFloor.getMapDataLastUpdated().getLastUpdatedPicture();
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(floorId, "floorId");
        MapFloorLastUpdate lastUpdate = repository.floorUpdates.get(floorId);
        // Counts as up to date only when the repository holds an entry for this floor and that
        // entry's picture timestamp equals the floor's; a missing entry counts as stale.
        boolean upToDate = lastUpdate != null && floorPictureUpdate == lastUpdate.getLastUpdatedPicture();
        String imagePath;
        // A fresh download is made only when the image is stale and the server is reachable;
        // otherwise the saved file is tried first.
        if (!upToDate && !dataManager.isServerUnavailable()) {
            ImageStorage storage = dataManager.imageHelper;
            if (storage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageHelper");
                throw null;
            }
            String mapUrl = mapFloor.getMapUrl();
            // A null map URL becomes an empty string before download, and saveBitmap's return
            // value, which may be null, becomes the image path.
            imagePath = storage.saveBitmap(imageName, ImageStorage.downloadBitmap(mapUrl != null ? mapUrl : ""), EmptyBoolStringCallbackTwo.INSTANCE);
        } else {
            ImageStorage storage = dataManager.imageHelper;
            if (storage == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageHelper");
                throw null;
            }
            Intrinsics.checkNotNullParameter(imageName, "nameWithoutExtension");
            // The lookup uses the bare image name with no extension appended, inside the storage
            // directory.
            File cachedImage = new File(storage.getDirectory(), imageName);
            if (cachedImage.exists()) {
                imagePath = cachedImage.getPath();
            } else {
                imagePath = null;
            }
            // When no saved file exists, a download is attempted even if the server is flagged
            // unavailable.
            if (imagePath == null) {
                ImageStorage downloader = dataManager.imageHelper;
                if (downloader == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageHelper");
                    throw null;
                }
                String mapUrl = mapFloor.getMapUrl();
                imagePath = downloader.saveBitmap(imageName, ImageStorage.downloadBitmap(mapUrl != null ? mapUrl : ""), EmptyBoolStringCallback.INSTANCE);
            }
        }
        if (imagePath != null) {
            // Only the first cluster whose floor id equals this floor's gets the path; if none
            // matches, the job ends without reporting an error.
            Iterator iterator = clusterList.iterator();
            Object found;
            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }
                found = iterator.next();
                if (Intrinsics.areEqual(((MapDataCluster) found).getMapFloor().getId(), mapFloor.getId())) break;
            }
            MapDataCluster cluster = (MapDataCluster) found;
            if (cluster == null) return;
            cluster.setMapImagePath(imagePath);
            return;
        }
        // Reached only when neither the saved file nor a download produced a path.
        success.element = false;
        dataManager.loadErrorCode = -300;
    }
}
