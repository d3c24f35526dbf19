/*
 * Coroutine body that renames a saved check-in location for MapDataManager. invoke builds a fresh
 * instance through create with the same captured manager, location and callbacks, then runs
 * invokeSuspend once and synchronously. invokeSuspend never suspends. It asks the repository
 * whether the name is taken, then either calls onExists or writes through the database's check-in
 * DAO, logs and calls onInserted, so exactly one callback runs per call.
 */
package app.mapdata;

import app.image.AppLogger;

import app.repo.UserCheckinRepository;

import kotlin.ResultKt;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/* compiled from: UpdateUserCheckInLocationCoroutine.kt */
/**
 * Renames a saved location: when the mall already has a location of the new name, onExists runs;
 * otherwise the row is updated (a failed update is only logged) and onInserted runs.
 */
@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.MapDataManager$updateUserCheckInLocation$1", f = "MapDataManager.kt", l = {}, m = "invokeSuspend")
public final class UpdateUserCheckInLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserCheckinLocationData $userCheckinLocationData;
    public final Function0<Unit> $onInserted;
    public final Function0<Unit> $onExists;
    public final MapDataManager this$0;

    public UpdateUserCheckInLocationCoroutine(MapDataManager mapDataManager, UserCheckinLocationData userCheckinLocationData, Function0<Unit> onInserted, Function0<Unit> onExists, Continuation<? super UpdateUserCheckInLocationCoroutine> continuation) {
        // Arity 2 matches Function2: a receiver object plus the continuation.
        super(2, (Continuation) continuation);
        this.this$0 = mapDataManager;
        this.$userCheckinLocationData = userCheckinLocationData;
        this.$onInserted = onInserted;
        this.$onExists = onExists;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // obj is ignored; each run gets a new instance sharing the same captured references.
        return (Continuation<Unit>) (Continuation) new UpdateUserCheckInLocationCoroutine(this.this$0, this.$userCheckinLocationData, this.$onInserted, this.$onExists, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns Unit whatever invokeSuspend produces.
        UpdateUserCheckInLocationCoroutine coroutine = (UpdateUserCheckInLocationCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failure result, so a failed start never reaches the
        // repository.
        ResultKt.throwOnFailure(obj);
        UserCheckinRepository repository = MapDataManager.getRepository(this.this$0);
        UserCheckinLocationData data = this.$userCheckinLocationData;
        // Throws NullPointerException when the manager has no repository, before exists is
        // queried.
        Objects.requireNonNull(repository);
        // Updates only when no other location of the mall has that name; an existing one goes to
        // onExists.
        if (repository.exists(data)) {
            this.$onExists.invoke();
            return Unit.INSTANCE;
        }
        // A failed update is swallowed, and onInserted still runs.
        try {
            NavigationDatabase navigationDB = repository.navigationDB;
            // navigationDB is a late-initialized property; reading it unset throws
            // UninitializedPropertyAccessException, which the catch below absorbs like any other
            // failure, so onInserted still runs. The throw null only satisfies flow analysis.
            if (navigationDB == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                throw null;
            }
            navigationDB.userCheckinLocationDao().update(data);
            AppLogger.Companion.getInstance().log("updateUserCheckInData : " + data.getId() + " - " + data.getName() + "} " + data.getShoppingMallId());
        } catch (Throwable e) {
            // createFailure just wraps e in a result object that is then discarded.
            ResultKt.createFailure(e);
        }
        this.$onInserted.invoke();
        return Unit.INSTANCE;
    }
}
