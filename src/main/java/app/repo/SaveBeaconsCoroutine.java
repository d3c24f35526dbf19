/*
 * Runs as a Kotlin suspend lambda that writes a list of beacon map records into the navigation
 * database owned by a DataRepo. create builds a fresh instance that carries the same repo and
 * list. invoke creates one of these and runs its body with Unit. invokeSuspend does the work in a
 * single step and never suspends. The write happens only while the repo's weak reference still
 * points to a live activity, whose Application is used to open the database.
 */
package app.repo;

import android.app.Activity;
import android.app.Application;

import com.zalsarex.vhmnavigationsdk.data.entity.map.beacon.BeaconMapData;

import app.database.dao.BeaconMapDataDao;
import app.navigation.NavigationDatabaseHolder;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.data.repo.DataRepo$saveBeaconsDB$1", f = "DataRepo.kt", l = {}, m = "invokeSuspend")
public final class SaveBeaconsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The repo's contextRef and navigationDB are read when the body runs, not at construction, so
    // later changes to them are seen.
    public final DataRepo this$0;
    public final List<BeaconMapData> $beacons;

    @Override
    public final Object invoke(CoroutineScope loginResult, Continuation<? super Unit> continuation) {
        SaveBeaconsCoroutine coroutine = (SaveBeaconsCoroutine) (Object) create(loginResult, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    // The arity 2 given to the superclass matches the two parameters of Function2: a scope and a
    // continuation.
    public SaveBeaconsCoroutine(DataRepo dataRepo, List<BeaconMapData> list, Continuation<? super SaveBeaconsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = dataRepo;
        this.$beacons = list;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The scope argument is dropped; only the captured repo and beacon list carry over into
        // the new instance.
        return (Continuation<Unit>) (Continuation) new SaveBeaconsCoroutine(this.this$0, this.$beacons, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed result is a failure, it is rethrown here before any work starts.
        ResultKt.throwOnFailure(obj);
        WeakReference<AppCompatActivity> contextRef = this.this$0.contextRef;
        // If the reference is null or the activity has been collected, nothing is written and Unit
        // is still returned.
        if (contextRef != null) {
            Activity activity = contextRef.get();
            if (activity != null) {
                DataRepo dataRepo = this.this$0;
                Collection beacons = this.$beacons;
                // Insert failures are swallowed.
                try {
                    NavigationDatabaseHolder navigationDatabaseHolder = dataRepo.navigationDB;
                    if (navigationDatabaseHolder == null) {
                        // An unset navigationDB throws here, and the catch below absorbs it, so
                        // the beacons are simply not stored.
                        Intrinsics.throwUninitializedPropertyAccessException("navigationDB");
                        throw null;
                    }
                    Application application = activity.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "this.application");
                    Objects.requireNonNull(navigationDatabaseHolder);
                    BeaconMapDataDao beaconDao = NavigationDatabaseHolder.getDatabase(application).beaconDao();
                    // The list is turned into an array so it can be passed to the varargs
                    // insertAll; an empty list gives a zero-length insert.
                    BeaconMapData[] datas = (BeaconMapData[]) beacons.toArray(new BeaconMapData[0]);
                    beaconDao.insertAll(Arrays.copyOf(datas, datas.length));
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
