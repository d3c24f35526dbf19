/*
 * Coroutine body that loads the check-in records stored for one shopping mall and hands them to a
 * callback. It reads them through the repository's database DAO and logs whether a list came back.
 * It then calls the callback with that list, or with null when the query or its handling threw.
 * The callback therefore has to treat null as the failure case.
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

import java.util.List;
import java.util.Objects;

/* compiled from: MapDataManager.kt */
@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.MapDataManager$getListUserCheckInLocation$1", f = "MapDataManager.kt", l = {}, m = "invokeSuspend")
public final class UserCheckInListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<List<UserCheckinLocationData>, Unit> $callback;
    public final String $shoppingMallId;
    public final MapDataManager this$0;

    // The continuation comes before the callback in this constructor, unlike the removal
    // coroutines, which take their callback first.
    public UserCheckInListCoroutine(MapDataManager mapDataManager, String str, Continuation continuation, Function1 callback) {
        super(2, continuation);
        this.$callback = callback;
        this.this$0 = mapDataManager;
        this.$shoppingMallId = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UserCheckInListCoroutine(this.this$0, this.$shoppingMallId, continuation, this.$callback);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UserCheckInListCoroutine coroutine = (UserCheckInListCoroutine) (Object) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Function1<List<UserCheckinLocationData>, Unit> callback = this.$callback;
        UserCheckinRepository repository = MapDataManager.getRepository(this.this$0);
        String shoppingMallId = this.$shoppingMallId;
        // A null repository or mall id throws before either try block, so in that case the
        // callback is not invoked.
        Objects.requireNonNull(repository);
        Intrinsics.checkNotNullParameter(shoppingMallId, "shoppingMallId");
        List userCheckInList;
        try {
            Object result;
            try {
                NavigationDatabase navigationDB = repository.navigationDB;
                // Reading the late-initialised database before it is set throws; the inner catch
                // turns that, and any DAO error, into a Result failure.
                if (navigationDB == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                    throw null;
                }
                result = navigationDB.userCheckinLocationDao().getListByShoppingMallId(shoppingMallId);
            } catch (Throwable e) {
                result = ResultKt.createFailure(e);
            }
            // A failure becomes null here, and the log line records only whether the list is
            // non-null, not the error itself.
            userCheckInList = (List) (result instanceof Result.Failure ? null : result);
            AppLogger.Companion.getInstance().log("getListUserCheckInData with CenterID: " + shoppingMallId + " and data not null = " + (userCheckInList != null));
        } catch (Throwable e) {
            Object failure = ResultKt.createFailure(e);
            Throwable error = failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null;
            Object value = null;
            if (error == null) {
                value = failure;
            } else {
                AppLogger.Companion.getInstance().log("getListUserCheckInData " + shoppingMallId + " fail. " + error);
            }
            userCheckInList = (List) value;
        }
        // Called on both the success path and the failure path, with whichever list or null was
        // settled on above.
        callback.invoke(userCheckInList);
        return Unit.INSTANCE;
    }
}
