/*
 * Starts a public-area sort for a search. It first launches SortPublicAreaNotifier so that the
 * callback gets the unsorted store list on the main dispatcher. Then, only when a coordinate is
 * set and the floor is not -1992, it asks the SDK repository for the nearest areas in seven
 * categories, with SortPublicAreaCallback handling the reply. That callback fills a sorted list
 * created empty for each run and delivers it. Without a coordinate, or on the -1992 floor, the
 * callback gets only the unsorted list.
 */
package app.navigation2;

import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import com.zalsarex.vhmnavigationsdk.data.entity.map.floor.Coordinate;
import com.zalsarex.vhmnavigationsdk.data.entity.store.StoreInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.SearchViewModel$sortPublicArea$1", f = "SearchViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: SearchViewModel.kt */
public final class SortPublicAreaContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel this$0;
    // Position to sort around. When it is null, no repository call is made.
    public final Coordinate $coordinate;
    public final int $floorId;
    // Called once with the unsorted list, and again with the reply once SortPublicAreaCallback
    // runs.
    public final Function1<List<StoreInfo>, Unit> $resultCallback;
    // Source list passed to both the notifier and the sorting callback.
    public final List<StoreInfo> $storeList;

    public SortPublicAreaContinuation(
            SearchViewModel viewModel,
            Coordinate coordinate,
            int floorId,
            Function1<? super List<StoreInfo>, Unit> resultCallback,
            List<StoreInfo> storeList,
            Continuation<? super SortPublicAreaContinuation> continuation
    ) {
        super(2, (Continuation) continuation);
        this.this$0 = viewModel;
        this.$coordinate = coordinate;
        this.$floorId = floorId;
        // Unchecked cast that drops the wildcard so the field can be passed on as is.
        this.$resultCallback = (Function1<List<StoreInfo>, Unit>) (Function1) resultCallback;
        this.$storeList = storeList;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The receiver value is ignored, and every captured value is copied into the new instance.
        return (Continuation<Unit>) (Continuation) new SortPublicAreaContinuation(
                this.this$0,
                this.$coordinate,
                this.$floorId,
                this.$resultCallback,
                this.$storeList,
                (Continuation) continuation
        );
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance is used for each run, and its invokeSuspend result is dropped.
        SortPublicAreaContinuation sortContinuation = (SortPublicAreaContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        sortContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Never returned, because this body has no suspension point.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // A new list for each run, so separate sorts never share their output.
        ArrayList<StoreInfo> sortedList = new ArrayList<>();
        // Both deliveries run in this scope, so they are cancelled together with the view model.
        CoroutineScope scope = ViewModelKt.getViewModelScope(this.this$0);
        // deliver the unsorted list first, the sorted one follows from the callback
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new SortPublicAreaNotifier(this.$resultCallback, this.$storeList, null));
        Coordinate coordinate = this.$coordinate;
        // A null coordinate skips the repository call, so only the unsorted list is delivered.
        if (coordinate != null) {
            int floorId = this.$floorId;
            // -1992 stands for no floor
            if (floorId != -1992) {
                // The view model is passed to the callback as well, so it can launch its delivery
                // in the same scope.
                SearchViewModel viewModel = this.this$0;
                // The 0.0 argument and the seven category names go straight to findNearestAreas.
                // Only stores in these categories are expected back as ids.
                viewModel.sdkRepository.findNearestAreas(coordinate, floorId, 0.0,
                        new SortPublicAreaCallback(this.$storeList, sortedList, viewModel, this.$resultCallback),
                        "ESCALATOR", "ELEVATOR", "EVENT", "TOILET", "PUBLIC_AREA", "RAMP", "DOOR");
            }
        }
        // The sorted result, if any, is delivered through SortPublicAreaCallback rather than
        // returned here.
        return Unit.INSTANCE;
    }
}
