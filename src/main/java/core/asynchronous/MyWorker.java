/*
 * A WorkManager worker that does no work: doWork returns success at once, and the constructor only
 * hands the context and parameters to Worker, then checks that neither is null.
 */
package core.asynchronous;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.jvm.internal.Intrinsics;

public final class MyWorker extends Worker {
    public MyWorker(Context context, WorkerParameters params) {
        super(context, params);
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(params, "workerParams");
    }

    @Override
    public ListenableWorker.Result doWork() {
        return ListenableWorker.Result.success();
    }
}
