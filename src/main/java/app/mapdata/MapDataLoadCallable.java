/*
 * Runs one of two unrelated background loads behind a single Callable, chosen by kind: kind 0
 * merges freshly queried beacons into the manager's beacon list, and any other kind loads an
 * animation composition. The generic fields change meaning with kind. Context is the data manager
 * or an Android Context, shoppingMallId is the mall id or the composition URL, and input is the
 * floor list or a cache key. The composition path builds the shared fetcher and file cache lazily,
 * tries the file cache, then the network, and finally puts any parsed composition into the
 * in-memory cache under the cache key.
 */
package app.mapdata;

import android.content.Context;
import android.util.Pair;

import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import animation.Composition;
import animation.CompositionFactory;
import animation.CompositionParser;
import animation.CompositionResult;
import animation.cache.CacheHolder;
import animation.network.FileCache;
import animation.network.FileType;
import animation.network.NetworkFetcher;
import animation.network.NetworkResponse;
import animation.utils.Tracer;
import app.screens.ActionDispatcher;
import async.ImageLoader;
import checks.Intrinsics;

public final class MapDataLoadCallable implements Callable {
    /**
     * Selects the branch in call: 0 for beacons, any other value for compositions.
     */
    public final int kind;
    public final Object context;
    public final String shoppingMallId;
    public final Object input;

    public MapDataLoadCallable(Object context, String shoppingMallId, Object input, int kind) {
        this.kind = kind;
        this.context = context;
        this.shoppingMallId = shoppingMallId;
        this.input = input;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                MapDataManager manager = (MapDataManager) context;
                String mallId = shoppingMallId;
                List floors = (List) input;
                Intrinsics.checkParameter(manager, "this$0");
                Intrinsics.checkParameter(mallId, "$shoppingMallId");
                Intrinsics.checkParameter(floors, "$lstFloor");
                // The manager's server availability flag is passed along with the mall id and
                // floor list; how they shape the query is up to the repository.
                ArrayList beacons = manager.getMapService().queryBeacons(manager.isServerUnavailable(), mallId, floors);
                // Replace known beacons that share minor and major with the loaded ones
                for (BeaconMapData beacon : (ArrayList<BeaconMapData>) beacons) {
                    // For each loaded beacon, only the first existing entry with the same minor
                    // and major is removed. Example: an existing beacon with minor 1 and major 5
                    // is replaced by a loaded one with minor 1 and major 5, while an existing one
                    // with minor 2 and major 5 stays.
                    Iterator<BeaconMapData> iterator = manager.getBeaconData().iterator();
                    BeaconMapData duplicate = null;
                    while (iterator.hasNext()) {
                        BeaconMapData existing = iterator.next();
                        if (existing.getMinor() == beacon.getMinor() && existing.getMajor() == beacon.getMajor()) {
                            duplicate = existing;
                            break;
                        }
                    }
                    if (duplicate != null) {
                        manager.getBeaconData().remove(duplicate);
                    }
                }
                // The returned Boolean is what addAll reports for the beacon list, not a count of
                // replacements; loaded beacons with no earlier match are simply appended.
                return Boolean.valueOf(manager.getBeaconData().addAll(beacons));
            }
            default: {
                Context appContext = (Context) context;
                String url = shoppingMallId;
                String cacheKey = (String) input;
                HashMap taskCache = CompositionParser.cache;
                NetworkFetcher fetcher = CompositionFactory.instance;
                // Double-checked lazy creation of the shared NetworkFetcher: the static field is
                // read without a lock, then read again inside the class lock before building. The
                // file cache it needs is created the same way under its own lock.
                if (fetcher == null) {
                    synchronized (NetworkFetcher.class) {
                        fetcher = CompositionFactory.instance;
                        if (fetcher == null) {
                            // The application context, not the passed one, goes into the objects
                            // kept in the static fields.
                            Context applicationContext = appContext.getApplicationContext();
                            FileCache fileCache = CompositionFactory.fileCache;
                            if (fileCache == null) {
                                synchronized (FileCache.class) {
                                    fileCache = CompositionFactory.fileCache;
                                    if (fileCache == null) {
                                        fileCache = new FileCache(new ActionDispatcher(applicationContext, 3), 0);
                                        CompositionFactory.fileCache = fileCache;
                                    }
                                }
                            }
                            fetcher = new NetworkFetcher(fileCache, new ImageLoader());
                            CompositionFactory.instance = fetcher;
                        }
                    }
                }
                // Look for a composition already stored in the file cache
                Composition cachedComposition;
                // Without a cache key, the file cache is never consulted and nothing is stored in
                // memory afterwards, so every such call goes to the network.
                if (cacheKey != null) {
                    FileCache networkCache = fetcher.fileCache;
                    if (networkCache != null) {
                        Pair cachedFile;
                        try {
                            FileType jsonType = FileType.JSON;
                            // The JSON file name for the URL is tried first, then the ZIP name;
                            // when neither exists there is no cached file.
                            File file = new File(networkCache.getDirectory(), FileCache.fileName(url, jsonType, false));
                            if (!file.exists()) {
                                file = new File(networkCache.getDirectory(), FileCache.fileName(url, FileType.ZIP, false));
                                if (!file.exists()) {
                                    file = null;
                                }
                            }
                            if (file != null) {
                                FileInputStream stream = new FileInputStream(file);
                                // The format comes from the found file's path: a path ending in
                                // .zip is parsed as a zip archive, anything else as JSON.
                                FileType fileType = file.getAbsolutePath().endsWith(".zip") ? FileType.ZIP : jsonType;
                                file.getAbsolutePath();
                                Tracer.begin();
                                cachedFile = new Pair<>(fileType, stream);
                            } else {
                                cachedFile = null;
                            }
                        } catch (FileNotFoundException e) {
                            // A file that disappears between the existence check and opening is
                            // treated as a cache miss.
                            cachedFile = null;
                        }
                        if (cachedFile != null) {
                            FileType fileType = (FileType) cachedFile.first;
                            InputStream stream = (InputStream) cachedFile.second;
                            Object value = (fileType == FileType.ZIP
                                    ? CompositionParser.parseZip(appContext, new ZipInputStream(stream), cacheKey)
                                    : CompositionParser.parseJson(stream, cacheKey)).value;
                            // A parse result without a value counts as a miss, so the network
                            // fetch below still runs.
                            cachedComposition = value != null ? (Composition) value : null;
                        } else {
                            cachedComposition = null;
                        }
                    } else {
                        cachedComposition = null;
                    }
                } else {
                    cachedComposition = null;
                }
                CompositionResult result;
                if (cachedComposition != null) {
                    result = new CompositionResult<>(cachedComposition);
                } else {
                    Tracer.begin();
                    Tracer.begin();
                    NetworkResponse response = null;
                    try {
                        response = fetcher.client.fetch(url);
                        boolean successful;
                        try {
                            // Integer division by 100 keeps only the status class: 200 and 204
                            // give 2 and count as success, while 304 gives 3 and 404 gives 4 and
                            // become an error result. An IOException while reading the code also
                            // counts as failure.
                            successful = response.connection.getResponseCode() / 100 == 2;
                        } catch (IOException e) {
                            successful = false;
                        }
                        if (successful) {
                            // fetchFromStream receives the body stream, its content type and the
                            // cache key, and produces the result.
                            result = fetcher.fetchFromStream(appContext, url, response.connection.getInputStream(), response.connection.getContentType(), cacheKey);
                            Tracer.begin();
                        } else {
                            result = new CompositionResult<>(new IllegalArgumentException(response.getErrorMessage()));
                        }
                    } catch (Exception e) {
                        // Any exception while fetching or parsing becomes an error result, so call
                        // returns it instead of throwing.
                        result = new CompositionResult<>(e);
                    } finally {
                        // Once a response exists it is closed on every path; a close failure is
                        // only logged and leaves the result unchanged.
                        if (response != null) {
                            try {
                                // keeps the IOException handler compilable
                                if (false) {
                                    throw (IOException) null;
                                }
                                response.close();
                            } catch (IOException e) {
                                Tracer.logError("LottieFetchResult close failed ", e);
                            }
                        }
                    }
                }
                // Only results that carry a value and have a cache key reach the memory cache.
                if (cacheKey != null) {
                    Object value = result.value;
                    if (value != null) {
                        CacheHolder.memory.put(cacheKey, (Composition) value);
                    }
                }
                return result;
            }
        }
    }
}
