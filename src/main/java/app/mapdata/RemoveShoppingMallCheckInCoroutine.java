/*
 * Coroutine body that removes the stored check-in records for one shopping mall id, logs the
 * outcome, and then calls onDone. The repository's database DAO does the delete inside a try. Any
 * throwable becomes a Result failure, which is logged, and onDone runs whether the delete
 * succeeded or failed.
 */
package app.mapdata;

import app.image.AppLogger;

import app.repo.UserCheckinRepository;

import kotlin.ResultKt;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/* compiled from: MapDataManager.kt */
@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.MapDataManager$removeCheckInLocationShoppingMallId$1", f = "MapDataManager.kt", l = {}, m = "invokeSuspend")
public final class RemoveShoppingMallCheckInCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0<Unit> $onDone;
    // Mall identifier passed to the DAO; it must be non-null, as checked at the start of
    // invokeSuspend.
    public final String $shoppingMallId;
    public final MapDataManager this$0;

    public RemoveShoppingMallCheckInCoroutine(MapDataManager mapDataManager, String str, Function0<Unit> function0, Continuation<? super RemoveShoppingMallCheckInCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = mapDataManager;
        this.$shoppingMallId = str;
        this.$onDone = function0;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Builds the instance that actually runs, carrying the manager, the mall id and the
        // callback onto the new continuation.
        return (Continuation<Unit>) (Continuation) new RemoveShoppingMallCheckInCoroutine(this.this$0, this.$shoppingMallId, this.$onDone, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveShoppingMallCheckInCoroutine coroutine = (RemoveShoppingMallCheckInCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UserCheckinRepository repository = MapDataManager.getRepository(this.this$0);
        String shoppingMallId = this.$shoppingMallId;
        // Both checks sit outside the try, so a missing repository or a null mall id throws out of
        // invokeSuspend and onDone is never called.
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(shoppingMallId, "shoppingMallId");
        Object result;
        try {
            NavigationDatabase navigationDB = repository.navigationDB;
            // An unset late-initialised database throws here; because this is inside the try, it
            // is logged as a failure instead of escaping.
            if (navigationDB == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                throw null;
            }
            navigationDB.userCheckinLocationDao().deleteByShoppingMallId(shoppingMallId);
            AppLogger.Companion.getInstance().log("deleteUserCheckInDataByShoppingMallId with CenterID: " + shoppingMallId + "}");
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            AppLogger.Companion.getInstance().log("deleteUserCheckInDataByShoppingMallId fail. " + error + "}");
        }
        // Reached after both the success log and the failure log, so callers can rely on it to
        // signal completion either way.
        this.$onDone.invoke();
        return Unit.INSTANCE;
    }
}
