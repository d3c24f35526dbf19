/*
 * Coroutine body that fetches the check-in record returned by the DAO's getLastByShoppingMallId
 * for one shopping mall and passes it to a callback. The query runs inside a try. A thrown error,
 * such as one from an unset database, becomes a Result failure that is turned into null. The
 * callback therefore receives either the record or null, and the log reports only whether it is
 * non-null.
 */
package app.mapdata;

import app.image.AppLogger;

import app.repo.UserCheckinRepository;

import kotlin.ResultKt;

import com.zalsarex.vhmnavigationsdk.data.NavigationDatabase;
import com.zalsarex.vhmnavigationsdk.data.entity.user.UserCheckinLocationData;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/* compiled from: MapDataManager.kt */
@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.MapDataManager$getLastUserCheckInLocation$1", f = "MapDataManager.kt", l = {}, m = "invokeSuspend")
public final class UserCheckInLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the looked-up record or null; it is invoked once, at the end of invokeSuspend.
    public final Function1<UserCheckinLocationData, Unit> $callback;
    public final String $shoppingMallId;
    public final MapDataManager this$0;

    public UserCheckInLocationCoroutine(MapDataManager mapDataManager, String str, Continuation continuation, Function1 callback) {
        super(2, continuation);
        this.$callback = callback;
        this.this$0 = mapDataManager;
        this.$shoppingMallId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Creates a new instance for the given continuation, keeping the manager, mall id and
        // callback; the constructor takes the continuation before the callback.
        return (Continuation<Unit>) (Continuation) new UserCheckInLocationCoroutine(this.this$0, this.$shoppingMallId, continuation, this.$callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserCheckInLocationCoroutine coroutine = (UserCheckInLocationCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Function1<UserCheckinLocationData, Unit> callback = this.$callback;
        UserCheckinRepository repository = MapDataManager.getRepository(this.this$0);
        String shoppingMallId = this.$shoppingMallId;
        // These two checks run outside the try, so a missing repository or a null mall id throws
        // and the callback is skipped.
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(shoppingMallId, "shoppingMallId");
        Object result;
        try {
            NavigationDatabase navigationDB = repository.navigationDB;
            if (navigationDB == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                throw null;
            }
            result = navigationDB.userCheckinLocationDao().getLastByShoppingMallId(shoppingMallId);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // The error itself is not logged here. A failure shows only as "data not null = false",
        // the same log line as when the DAO returns null.
        UserCheckinLocationData userCheckInLocation = (UserCheckinLocationData) (!(result instanceof Result.Failure) ? result : null);
        AppLogger.Companion.getInstance().log("getUserCheckInData with CenterID: " + shoppingMallId + " and data not null = " + (userCheckInLocation != null));
        callback.invoke(userCheckInLocation);
        return Unit.INSTANCE;
    }
}
