/*
 * A coroutine body that queries the manager's repository with queryFloors for one mall, passing
 * the manager's server-unavailable flag, and reports the result through a callback that takes a
 * list and a message. A non-empty result is passed with an empty message. An empty result yields a
 * null list and a message read from the activity's string resources; the message stays empty when
 * the activity reference is gone or the lookup gives null. create copies the captured mall id,
 * callback and manager into a fresh instance, and invoke runs that instance's body at once, since
 * the body never suspends.
 */
package app.mapdata;

import android.content.res.Resources;

import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.List;

import app.repo.DataRepo;
import androidx.appcompat.app.AppCompatActivity;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.manager.MapDataManager$loadAllShoppingMallStoreInfo$1", f = "MapDataManager.kt", l = {}, m = "invokeSuspend")
public final class LoadShoppingMallStoreInfoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String shoppingMallId;
    public final Function2<List<StoreInfo>, String, Unit> callback;
    public final MapDataManager manager;

    public LoadShoppingMallStoreInfoTask(MapDataManager manager, String shoppingMallId, Function2<? super List<StoreInfo>, ? super String, Unit> callback, Continuation<? super LoadShoppingMallStoreInfoTask> completion) {
        super(2, (Continuation) completion);
        this.shoppingMallId = shoppingMallId;
        // The callback is narrowed by an unchecked cast and is always invoked as (list, message).
        this.callback = (Function2<List<StoreInfo>, String, Unit>) (Function2) callback;
        this.manager = manager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new LoadShoppingMallStoreInfoTask(manager, shoppingMallId, callback, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoadShoppingMallStoreInfoTask task = (LoadShoppingMallStoreInfoTask) (Object) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs synchronously here, and invoke returns Unit whatever the body produced.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the repository is touched.
        ResultKt.throwOnFailure(result);
        DataRepo repository = manager.getMapService();
        boolean isServerUnavailable = manager.isServerUnavailable();
        String requestShoppingMallId = shoppingMallId;
        Collection storeInfos;
        try {
            storeInfos = repository.queryFloors(requestShoppingMallId, isServerUnavailable);
        } catch (java.io.IOException e) {
            // An IOException from the query is rethrown unchecked, so it escapes the coroutine and
            // never reaches the callback.
            throw new java.io.UncheckedIOException(e);
        }
        // An empty collection counts as a failure, the same as receiving no data.
        if (!storeInfos.isEmpty()) {
            ((Function2) callback).invoke(storeInfos, "");
        } else {
            Function2<List<StoreInfo>, String, Unit> callback = this.callback;
            String message = "";
            Reference reference = manager.contextRef;
            AppCompatActivity activity;
            // The activity is held through a Reference; if it has been cleared, the message falls
            // back to empty.
            if (reference != null && (activity = (AppCompatActivity) reference.get()) != null) {
                Resources resources = activity.getResources();
                String string;
                if (resources != null && (string = resources.getString(vn.syrimex.welrerix.app.R.string.fetch_shopping_mall_store_fail)) != null) {
                    message = string;
                }
            }
            callback.invoke(null, message);
        }
        return Unit.INSTANCE;
    }
}
