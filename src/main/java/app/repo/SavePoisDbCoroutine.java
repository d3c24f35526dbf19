/*
 * Inserts a list of POIs into the POI table inside a coroutine body that finishes in a single
 * invokeSuspend call. The constructor captures the repository and the list; create makes a new
 * instance with both for the given continuation, and invoke runs that instance at once with Unit.
 * The DAO is used only when the repository's contextRef yields a live activity and navigationDB is
 * set, and every exception thrown in that path is caught, so the body always returns Unit.
 */
package app.repo;

import android.app.Application;

import com.zalsarex.vhmnavigationsdk.data.entity.map.poi.MapPOI;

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

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.repo.DataRepo$savePOIsDB$1", f = "DataRepo.kt", l = {}, m = "invokeSuspend")
public final class SavePoisDbCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final List<MapPOI> pois;
    public final DataRepo repo;

    public SavePoisDbCoroutine(DataRepo dataRepo, List<MapPOI> list, Continuation<? super SavePoisDbCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.repo = dataRepo;
        this.pois = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SavePoisDbCoroutine(this.repo, this.pois, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SavePoisDbCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure given as the resume value; the ordinary Unit start continues.
        ResultKt.throwOnFailure(obj);
        Reference<AppCompatActivity> reference = this.repo.contextRef;
        // If there is no reference or its activity has been cleared, nothing is inserted.
        if (reference != null) {
            DataRepo dataRepo = this.repo;
            List<MapPOI> list = this.pois;
            AppCompatActivity screenActivity = reference.get();
            if (screenActivity != null) {
                try {
                    // A null field throws here and the catch below absorbs it, skipping the POI
                    // insert.
                    if (dataRepo.navigationDB == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = screenActivity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "this.application");
                    BaseDao dao = NavigationDatabaseHolder.getDatabase(application).poiDao();
                    // Four POIs become a four-element MapPOI array via toArray and then a second
                    // four-element array via Arrays.copyOf, which insertAll takes as varargs; an
                    // empty list leads to a zero-length array.
                    MapPOI[] poiArray = list.toArray(new MapPOI[0]);
                    dao.insertAll(Arrays.copyOf(poiArray, poiArray.length));
                } catch (Throwable th) {
                    // The failure is wrapped and thrown away, so the body returns Unit even when
                    // the insert fails.
                    ResultKt.createFailure(th);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
