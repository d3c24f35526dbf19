/*
 * Copies the navigation trace files into a new folder named with the current time under the
 * logger's root path, then sets debug mode on. create builds a fresh instance that carries the
 * captured view model, invoke runs that instance's invokeSuspend at once, and invokeSuspend does
 * all the work without suspending. The AppLogger singleton supplies the root path, the trace
 * folder and the log path. clear is called on it after the copy, whether or not the copy failed.
 * debugModeLiveData then receives true, unless the incoming result was already a failure.
 */
package app.navigation2;

import java.io.File;

import kotlin.coroutines.Continuation;
import app.image.AppLogger;
import app.image.CopyFilesFilter;
import app.log.Logger;
import kotlin.io.FilesKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

@DebugMetadata(c = "com.zalsarex.vhmnavigationsdk.ui.viewmodel.TestingViewModel$sendCommandToOpenDebugMode$1", f = "TestingViewModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: TestingViewModel.kt */
public final class DebugModeCommandContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // View model whose debugModeLiveData receives true once the copy step ends.
    public final TestingViewModel this$0;

    public DebugModeCommandContinuation(
            TestingViewModel testingViewModel,
            Continuation<? super DebugModeCommandContinuation> continuation
    ) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        this.this$0 = testingViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The receiver value is ignored, so only the view model and the new continuation carry
        // over.
        return (Continuation<Unit>) (Continuation) new DebugModeCommandContinuation(
                this.this$0, (Continuation) continuation
        );
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Whatever invokeSuspend returns is dropped, and Unit is returned in every case.
        DebugModeCommandContinuation command = (DebugModeCommandContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        command.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // Never returned, because this body has no suspension point.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so no folder is made in that case.
        ResultKt.throwOnFailure(object);
        AppLogger inst = AppLogger.Companion.getInstance();
        // For example, a root path of "root" at 123456789 ms gives "root/vcrlog_123456789", so
        // each run gets its own folder unless two runs fall in the same millisecond.
        String dirPath = inst.rootPath + "/vcrlog_" + System.currentTimeMillis();
        // collect the trace files into a new vcrlog folder
        try {
            File dir = new File(dirPath);
            // mkdir returns false if the folder already exists or its parent is missing. Nothing
            // is copied then, but clear and the post below still run.
            if (dir.mkdir()) {
                File stackTrace = new File(inst.folder, "MAP_NAVIGATION_STACK_TRACE.txt");
                if (stackTrace.exists()) {
                    // Each trace is copied only if it exists, under a short name. With overwrite
                    // set to false, copyTo throws if the target exists, and the catch below logs
                    // that. 8192 is the copy buffer size.
                    FilesKt.copyTo(stackTrace, new File(dir, "stack.txt"), false, 8192);
                }
                File routeTrace = new File(inst.folder, "MAP_NAVIGATION_ROUTE_TRACE.txt");
                if (routeTrace.exists()) {
                    FilesKt.copyTo(routeTrace, new File(dir, "route.txt"), false, 8192);
                }
                File coreTrace = new File(inst.folder, "MAP_NAVIGATION_CORE_TRACE.txt");
                if (coreTrace.exists()) {
                    FilesKt.copyTo(coreTrace, new File(dir, "core.txt"), false, 8192);
                }
                File networkTrace = new File(inst.folder, "MAP_NAVIGATION_NETWORK_TRACE.txt");
                if (networkTrace.exists()) {
                    FilesKt.copyTo(networkTrace, new File(dir, "network.txt"), false, 8192);
                }
                File bleTrace = new File(inst.folder, "MAP_NAVIGATION_BLE_TRACE.txt");
                if (bleTrace.exists()) {
                    FilesKt.copyTo(bleTrace, new File(dir, "ble.txt"), false, 8192);
                }
                File sortTrace = new File(inst.folder, "MAP_NAVIGATION_SORT_TRACE.txt");
                if (sortTrace.exists()) {
                    FilesKt.copyTo(sortTrace, new File(dir, "sort.txt"), false, 8192);
                }
                File callbackTrace = new File(inst.folder, "MAP_NAVIGATION_CALLBACK_TRACE.txt");
                if (callbackTrace.exists()) {
                    FilesKt.copyTo(callbackTrace, new File(dir, "callback.txt"), false, 8192);
                }
                File statisticTrace = new File(inst.folder, "MAP_NAVIGATION_STATISTIC_TRACE.txt");
                if (statisticTrace.exists()) {
                    FilesKt.copyTo(statisticTrace, new File(dir, "statistic.txt"), false, 8192);
                }
                // listFiles passes each entry of logPath to the filter's accept, and the array it
                // returns is discarded. If logPath is not a directory, listFiles returns null and
                // that null is never used.
                new File(inst.logPath).listFiles(new CopyFilesFilter(dir));
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed, so files copied before it stay in the folder.
            Logger.instance.error(e);
        } finally {
            // Runs after both success and failure.
            inst.clear();
        }
        // postValue can be called from any thread, and observers get the value later on the main
        // thread.
        this.this$0.debugModeLiveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
