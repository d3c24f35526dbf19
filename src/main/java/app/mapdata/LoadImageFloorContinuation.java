/*
 * Holds the suspended state of the manager's floor image loading. The success flag, the collected
 * results and the resume value are kept in its fields between suspensions. Resuming hands control
 * back to loadFloorImages with this object as the continuation.
 */
package app.mapdata;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref.BooleanRef;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.MapDataManager", f = "MapDataManager.kt", l = {314}, m = "loadImageFloor")
public final class LoadImageFloorContinuation extends ContinuationImpl {
    public final MapDataManager manager;
    public BooleanRef successCallback;
    public ArrayList results;
    public Object result;
    public int continuationState;

    public LoadImageFloorContinuation(MapDataManager manager, Continuation<? super LoadImageFloorContinuation> completion) {
        super((Continuation) completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR sets the sign bit of the state word and keeps its lower bits unchanged.
        this.continuationState |= Integer.MIN_VALUE;
        // Whatever loadFloorImages returns is passed straight back as the result of this
        // resumption.
        return manager.loadFloorImages(null, null, null, null, this);
    }
}
