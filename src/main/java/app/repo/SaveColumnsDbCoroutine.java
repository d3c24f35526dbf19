/*
 * Writes a list of map columns to the column table as a coroutine body that completes in one
 * invokeSuspend call. The repository and list are captured by the constructor; create builds a
 * fresh instance with both for each start, and invoke runs that instance directly with Unit.
 * Nothing is written unless the repository's contextRef still yields an activity and navigationDB
 * is set, and every exception on the way, including a null list failing in toArray, is caught so
 * the body ends with Unit.
 */
package app.repo;

import android.app.Application;

import com.zalsarex.vhmnavigationsdk.data.entity.map.area.column.MapColumn;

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

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.repo.DataRepo$saveColumnDB$1", f = "DataRepo.kt", l = {}, m = "invokeSuspend")
public final class SaveColumnsDbCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<MapColumn> columns;
    public final DataRepo repo;

    public SaveColumnsDbCoroutine(DataRepo dataRepo, List<MapColumn> list, Continuation<? super SaveColumnsDbCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repo = dataRepo;
        this.columns = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveColumnsDbCoroutine(this.repo, this.columns, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveColumnsDbCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when resumed with a failure; a normal start with Unit passes through.
        ResultKt.throwOnFailure(obj);
        Reference<AppCompatActivity> reference = this.repo.contextRef;
        // Without a reference or with the activity gone, the body returns Unit and saves nothing.
        if (reference != null) {
            DataRepo dataRepo = this.repo;
            List<MapColumn> list = this.columns;
            AppCompatActivity screenActivity = reference.get();
            if (screenActivity != null) {
                try {
                    // When the field is null this throws inside the try, and the catch below
                    // swallows it so no columns are inserted.
                    if (dataRepo.navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = screenActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "this.application");
                    BaseDao dao = NavigationDatabaseHolder.getDatabase(application).columnDao();
                    // A list of five columns becomes a five-element MapColumn array via toArray,
                    // then Arrays.copyOf produces another five-element array passed as insertAll's
                    // varargs; an empty list gives a zero-length array.
                    MapColumn[] columnArray = list.toArray(new MapColumn[0]);
                    dao.insertAll(Arrays.copyOf(columnArray, columnArray.length));
                } catch (Throwable th) {
                    // The failure value is discarded, so callers see Unit whether the insert
                    // worked or not.
                    ResultKt.createFailure(th);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
