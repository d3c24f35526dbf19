/*
 * Removes the stored beacon records for one floor id as a coroutine body with no suspension point.
 * The repository and floor id are captured by the constructor; create makes a fresh instance with
 * the same two values for each start, and invoke runs that instance's invokeSuspend directly. Work
 * is done only if the repository's contextRef still yields an activity and navigationDB is set;
 * otherwise, or when the DAO call throws, the body still returns Unit.
 */
package app.repo;

import android.app.Application;

import java.lang.ref.Reference;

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

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.repo.DataRepo$deleteBeaconsDBByFloor$1", f = "DataRepo.kt", l = {}, m = "invokeSuspend")
public final class DeleteBeaconsByFloorCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String beaconFloorId;
    public final DataRepo repo;

    public DeleteBeaconsByFloorCoroutine(DataRepo dataRepo, String str, Continuation<? super DeleteBeaconsByFloorCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repo = dataRepo;
        this.beaconFloorId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteBeaconsByFloorCoroutine(this.repo, this.beaconFloorId, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DeleteBeaconsByFloorCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value; a normal start passes Unit and
        // continues.
        ResultKt.throwOnFailure(obj);
        Reference<AppCompatActivity> reference = this.repo.contextRef;
        // Both a null reference and a cleared activity skip the delete without any error.
        if (reference != null) {
            DataRepo dataRepo = this.repo;
            String str = this.beaconFloorId;
            AppCompatActivity screenActivity = reference.get();
            if (screenActivity != null) {
                try {
                    // A null field makes this throw inside the try, so the catch below absorbs it
                    // and no beacons are removed.
                    if (dataRepo.navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = screenActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "this.application");
                    NavigationDatabaseHolder.getDatabase(application).beaconDao().deleteByFloor(str);
                } catch (Throwable th) {
                    // The failure object is discarded here, which means callers see Unit whether
                    // or not the beacons were deleted.
                    ResultKt.createFailure(th);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
