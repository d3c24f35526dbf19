/*
 * Coroutine body that deletes the stored check-in record for one user location id through the
 * repository's database DAO, logs the outcome, and then runs the onDone callback. Any exception
 * thrown by the deletion, including one from an unset database, is caught and turned into a Result
 * failure. That failure is logged, and onDone still runs afterwards.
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
@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.MapDataManager$removeCheckInLocationId$1", f = "MapDataManager.kt", l = {}, m = "invokeSuspend")
public final class RemoveCheckInLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Completion callback, invoked at the end of invokeSuspend after either the success log or the
    // failure log.
    public final Function0<Unit> $onDone;
    public final int $userLocationId;
    public final MapDataManager this$0;

    public RemoveCheckInLocationCoroutine(MapDataManager mapDataManager, int i, Function0<Unit> function0, Continuation<? super RemoveCheckInLocationCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = mapDataManager;
        this.$userLocationId = i;
        this.$onDone = function0;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies all three captured values into a new instance tied to the supplied continuation.
        return (Continuation<Unit>) (Continuation) new RemoveCheckInLocationCoroutine(this.this$0, this.$userLocationId, this.$onDone, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveCheckInLocationCoroutine coroutine = (RemoveCheckInLocationCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        UserCheckinRepository repository = MapDataManager.getRepository(this.this$0);
        int userLocationId = this.$userLocationId;
        // This check sits before the try block, so a missing repository throws a
        // NullPointerException out of invokeSuspend and onDone is skipped.
        Objects.requireNonNull(repository);
        Object result;
        try {
            NavigationDatabase navigationDB = repository.navigationDB;
            // The database is a late-initialised property; reading it before it is set throws, and
            // the catch below records that as a failure.
            if (navigationDB == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                throw null;
            }
            navigationDB.userCheckinLocationDao().deleteById(userLocationId);
            AppLogger.Companion.getInstance().log("deleteUserCheckInDataByUserLocationId with id: " + userLocationId + "}");
            result = Unit.INSTANCE;
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // Only a Result.Failure carries an exception; on success result is Unit and error stays
        // null, so nothing more is logged.
        Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (error != null) {
            AppLogger.Companion.getInstance().log("deleteUserCheckInDataByUserLocationId fail. " + error + "}");
        }
        this.$onDone.invoke();
        return Unit.INSTANCE;
    }
}
