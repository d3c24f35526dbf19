/*
 * Replaces the whole shopping-mall table with a given list inside a coroutine body that never
 * suspends. The constructor keeps the repository and the list, create copies them into a new
 * instance for the supplied continuation, and invoke runs that copy directly. Inside one try block
 * it first deletes every mall row and then inserts the list, each step reaching the DAO through
 * NavigationDatabaseHolder with the activity's application. Nothing happens unless contextRef
 * yields a live activity, and any exception is caught so the body returns Unit.
 */
package app.repo;

import android.app.Application;

import com.zalsarex.vhmnavigationsdk.data.entity.map.shoppingmall.ShoppingMallData;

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

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.repo.DataRepo$saveShoppingMallDB$1", f = "DataRepo.kt", l = {}, m = "invokeSuspend")
public final class SaveShoppingMallsDbCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<ShoppingMallData> shoppingMalls;
    public final DataRepo repo;

    public SaveShoppingMallsDbCoroutine(DataRepo dataRepo, List<ShoppingMallData> list, Continuation<? super SaveShoppingMallsDbCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repo = dataRepo;
        this.shoppingMalls = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveShoppingMallsDbCoroutine(this.repo, this.shoppingMalls, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveShoppingMallsDbCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before any database work; a Unit
        // start passes.
        ResultKt.throwOnFailure(obj);
        Reference<AppCompatActivity> reference = this.repo.contextRef;
        // A null reference or a cleared activity leaves the table untouched.
        if (reference != null) {
            DataRepo dataRepo = this.repo;
            List<ShoppingMallData> list = this.shoppingMalls;
            AppCompatActivity screenActivity = reference.get();
            if (screenActivity != null) {
                try {
                    if (dataRepo.navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = screenActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "this.application");
                    // Deleting first means the table ends up holding only the rows of this list,
                    // not a merge with older ones.
                    NavigationDatabaseHolder.getDatabase(application).shoppingMallDao().deleteAll();
                    // The field is checked again before the insert; if it is null here the catch
                    // below takes the exception after the delete has already run.
                    if (dataRepo.navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application2 = screenActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application2, "this.application");
                    BaseDao dao = NavigationDatabaseHolder.getDatabase(application2).shoppingMallDao();
                    // With three malls, toArray gives a three-element array and Arrays.copyOf a
                    // second one of the same length for insertAll's varargs; an empty list gives a
                    // zero-length array, leaving the table empty after the delete.
                    ShoppingMallData[] mallArray = list.toArray(new ShoppingMallData[0]);
                    dao.insertAll(Arrays.copyOf(mallArray, mallArray.length));
                } catch (Throwable th) {
                    // If the insert throws after deleteAll has run, the table stays emptied and
                    // the error is discarded, with Unit returned as usual.
                    ResultKt.createFailure(th);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
