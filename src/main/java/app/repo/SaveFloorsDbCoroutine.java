/*
 * Stores a list of map floors in the floor table from a coroutine body with no suspension point.
 * The constructor holds the repository and list, create copies them into a new instance tied to
 * the supplied continuation, and invoke runs that copy straight away. The insert needs a live
 * activity from the repository's contextRef and a set navigationDB field; if either is missing, or
 * anything in the try throws, the body still returns Unit and the table is left as it was.
 */
package app.repo;

import android.app.Application;

import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.MapFloor;

import java.lang.ref.Reference;
import java.util.Arrays;
import java.util.List;

import app.database.dao.BaseDao;
import app.navigation.NavigationDatabaseHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.repo.DataRepo$saveFloorsDB$1", f = "DataRepo.kt", l = {}, m = "invokeSuspend")
public final class SaveFloorsDbCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<MapFloor> floors;
    public final DataRepo repo;

    public SaveFloorsDbCoroutine(DataRepo dataRepo, List<MapFloor> list, Continuation<? super SaveFloorsDbCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repo = dataRepo;
        this.floors = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveFloorsDbCoroutine(this.repo, this.floors, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveFloorsDbCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure handed in as the resume value is rethrown; a Unit start goes on.
        ResultKt.throwOnFailure(obj);
        Reference<AppCompatActivity> reference = this.repo.contextRef;
        // A null reference or a cleared activity skips the insert and returns Unit.
        if (reference != null) {
            DataRepo dataRepo = this.repo;
            List<MapFloor> list = this.floors;
            AppCompatActivity screenActivity = reference.get();
            if (screenActivity != null) {
                try {
                    // A null field throws here, the catch below takes it, and no floors are
                    // written.
                    if (dataRepo.navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = screenActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "this.application");
                    BaseDao dao = NavigationDatabaseHolder.getDatabase(application).floorDao();
                    // Two floors give a two-element MapFloor array from toArray, the zero-length
                    // argument only fixing the type; Arrays.copyOf then returns a second
                    // two-element array that insertAll receives as varargs, and an empty list
                    // gives a zero-length array.
                    MapFloor[] floorArray = list.toArray(new MapFloor[0]);
                    dao.insertAll(Arrays.copyOf(floorArray, floorArray.length));
                } catch (Throwable th) {
                    // Dropping the failure means a failed insert is indistinguishable from a
                    // successful one: both end in Unit.
                    ResultKt.createFailure(th);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
