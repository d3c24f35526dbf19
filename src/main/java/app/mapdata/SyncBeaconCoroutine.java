/*
 * Coroutine body that syncs beacon data. It logs how many deferred tasks are queued, then launches
 * a save of a snapshot of the manager's beacon list in the DataRepo's scope. When deferred tasks
 * exist and the server is not flagged unavailable, it also passes the battery requests that have a
 * positive level to saveAreas.
 */
package app.mapdata;

import app.repo.DataRepo;
import app.repo.SaveBeaconsCoroutine;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.collections.CollectionsKt;

import com.zalsarex.vhmnavigationsdk.data.api.request.BeaconBatteryRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.image.AppLogger;

/* compiled from: MapDataManager.kt */
@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.MapDataManager$syncBeaconData$1", f = "MapDataManager.kt", l = {}, m = "invokeSuspend")
public final class SyncBeaconCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapDataManager this$0;

    public SyncBeaconCoroutine(MapDataManager mapDataManager, Continuation<? super SyncBeaconCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = mapDataManager;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SyncBeaconCoroutine(this.this$0, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SyncBeaconCoroutine coroutine = (SyncBeaconCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        AppLogger.instance.log("syncBeaconData with " + MapDataManager.getDeferredTasks(this.this$0).size());
        DataRepo mapService = this.this$0.getMapService();
        // toList takes a snapshot, so later changes to the manager's beacon collection do not
        // affect the save launched below.
        List beacons = CollectionsKt.toList(this.this$0.getBeaconData());
        Objects.requireNonNull(mapService);
        // launch returns at once; the beacon save runs separately, and the battery step below does
        // not wait for it.
        BuildersKt.launch(mapService, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveBeaconsCoroutine(mapService, beacons, null));
        // Both conditions must hold: an empty queue or an unavailable server skips the battery
        // upload entirely.
        if (!MapDataManager.getDeferredTasks(this.this$0).isEmpty() && !this.this$0.isServerUnavailable()) {
            DataRepo batteryService = this.this$0.getMapService();
            Iterable iterable = MapDataManager.getDeferredTasks(this.this$0);
            ArrayList charged = new ArrayList();
            for (Object item : iterable) {
                // Keeps only requests whose battery is above zero. For example, levels 0, 45 and
                // 80 send the 45 and 80 entries, and a queue of all zeros sends an empty list.
                if (((BeaconBatteryRequest) item).getBattery() > 0) {
                    charged.add(item);
                }
            }
            batteryService.saveAreas(charged);
        }
        return Unit.INSTANCE;
    }
}
