package core.asynchronous;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import x7.e_2;

public final class MyWorker extends Worker {
    public MyWorker(Context context, WorkerParameters params) {
        super(context, params);
        e_2.m(context, "appContext");
        e_2.m(params, "workerParams");
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Reports a result immediately; the worker reads no input data and does no work.
        return new ListenableWorker.Result.c_2();
    }
}
