/*
 * Two captured values whose types depend on the method called, since there is no kind field and
 * each method casts args and owner differently. apply compiles SQL on a database, binds its
 * arguments and hands the statement to another mapper. execute records an iterable through an
 * uploader's event store, and handle passes one provider to two handlers in turn. onRefresh
 * restarts trend loading from page 1, and then removes a pending request entry and passes the task
 * through.
 */
package app.core2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import app.trend.ui.TrendRequest;
import welrerix.retail.myvincom.trend.TrendActivity;

public final class RefreshListener implements
        function.Mapper,
        sync.Guard.CriticalSection,
        inject.Deferred.Handler,
        Continuation,
        SwipeRefreshLayout.OnRefreshListener {

    public final Object args;
    public final Object owner;

    public RefreshListener(Object args, Object owner) {
        this.args = args;
        this.owner = owner;
    }

    @Override
    public Object apply(Object obj) {
        DatabaseWrapper.StatementArgs statementArgs = (DatabaseWrapper.StatementArgs) this.args;
        function.Mapper callback = (function.Mapper) this.owner;
        // The SQL comes from args, and the compiled program goes to the owner mapper, whose result
        // becomes this method's result.
        sqlite.SqlProgram program = ((sqlite.SqlDatabase) obj).compileStatement(statementArgs.sql);
        // Bind indexes are 1-based
        for (int i = 0; i < statementArgs.bindArgs.size(); i++) {
            int i2 = i + 1;
            Object obj2 = statementArgs.bindArgs.get(i);
            if (obj2 == null) {
                // The value's type picks the bind call; e.g. [null, 5L, "x"] binds null at 1, long
                // 5 at 2 and the string at 3.
                program.bindNull(i2);
            } else if (obj2 instanceof Long) {
                program.bindLong(i2, (Long) obj2);
            } else if (obj2 instanceof Double) {
                program.bindDouble(i2, (Double) obj2);
            } else if (obj2 instanceof String) {
                program.bindString(i2, (String) obj2);
            } else if (obj2 instanceof byte[]) {
                program.bindBlob(i2, (byte[]) obj2);
            }
        }
        return callback.apply(program);
    }

    @Override
    public Object execute() {
        upload.Uploader uploader = (upload.Uploader) this.args;
        // owner is handed to the store as the Iterable to record, and null is returned because
        // there is no result.
        uploader.eventStore.recordAll((Iterable) this.owner);
        return null;
    }

    @Override
    public void handle(inject.Provider provider) {
        inject.Deferred.Handler first = (inject.Deferred.Handler) this.args;
        inject.Deferred.Handler second = (inject.Deferred.Handler) this.owner;
        int i = components.ProviderState.DEFAULT_VALUE;
        // The first handler runs before the second, and both get the same provider.
        first.handle(provider);
        second.handle(provider);
    }

    @Override
    public void onRefresh() {
        TrendActivity activity = (TrendActivity) this.args;
        String str = (String) this.owner;
        int i = TrendActivity.INITIAL_PAGE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$slugCenter");
        // Page and total are reset before the request, so the reload starts over; the request
        // carries the slug, an empty second argument and the page text "1".
        activity.page = 1;
        activity.total = 0;
        new TrendRequest(str, "", String.valueOf(activity.page)).load();
    }

    @Override
    public Object then(Task task) {
        messaging.RequestDeduplicator deduplicator = (messaging.RequestDeduplicator) this.args;
        String str = (String) this.owner;
        // Locking on the deduplicator keeps this removal apart from other code that synchronizes
        // on it; the task is returned unchanged so the chain continues.
        synchronized (deduplicator) {
            deduplicator.pendingRequests.remove(str);
        }
        return task;
    }

}
