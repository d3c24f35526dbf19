/*
 * Inserts a list of map areas into the area table inside a coroutine body that never suspends. The
 * constructor keeps the repository and the list, create copies both into a new instance for the
 * given continuation, and invoke runs that copy's invokeSuspend at once. The insert runs only when
 * the repository's contextRef yields a live activity and its navigationDB field is set; any
 * exception, including one from a null list, is caught and the body still returns Unit.
 */
package app.repo;

import android.app.Application;

import com.zalsarex.vhmnavigationsdk.data.entity.map.area.MapArea;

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

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.repo.DataRepo$saveAreasDB$1", f = "DataRepo.kt", l = {}, m = "invokeSuspend")
public final class SaveAreasDbCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<MapArea> areas;
    public final DataRepo repo;

    public SaveAreasDbCoroutine(DataRepo dataRepo, List<MapArea> list, Continuation<? super SaveAreasDbCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repo = dataRepo;
        this.areas = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SaveAreasDbCoroutine(this.repo, this.areas, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveAreasDbCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown; the normal Unit start continues.
        ResultKt.throwOnFailure(obj);
        Reference<AppCompatActivity> reference = this.repo.contextRef;
        // A missing reference or a cleared activity returns Unit with nothing inserted.
        if (reference != null) {
            DataRepo dataRepo = this.repo;
            List<MapArea> list = this.areas;
            AppCompatActivity screenActivity = reference.get();
            if (screenActivity != null) {
                try {
                    // A null field throws here and the catch below absorbs it, so no areas are
                    // saved.
                    if (dataRepo.navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = screenActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "this.application");
                    BaseDao dao = NavigationDatabaseHolder.getDatabase(application).areaDao();
                    // For three areas, toArray fills a new three-element MapArea array (the
                    // zero-length argument only fixes the element type) and Arrays.copyOf makes a
                    // second three-element array that insertAll takes as its varargs; an empty
                    // list yields a zero-length array.
                    MapArea[] areaArray = list.toArray(new MapArea[0]);
                    dao.insertAll(Arrays.copyOf(areaArray, areaArray.length));
                } catch (Throwable th) {
                    // The wrapped failure is not kept, so a failed insert also completes with
                    // Unit.
                    ResultKt.createFailure(th);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
