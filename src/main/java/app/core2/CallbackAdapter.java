/*
 * One class serves several callback interfaces. Only the mapper's result depends on the kind fixed
 * at construction, and the other callbacks ignore it. Kind 0 reads a state from a database object.
 * Every other kind reads the first column of the cursor's next row as a Long, or null when no row
 * remains. The remaining methods report a context's minimum SDK level, hand JSON parsing to the
 * report transform, and act as task callbacks.
 */
package app.core2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import welrerix.retail.myvincom.MainActivity;

public final class CallbackAdapter implements
        function.Mapper,
        transport.ScheduleCallback,
        eventstore.EventStore.Operation,
        platform.VersionComponent.Extractor,
        serialization.ReportJsonTransform.ObjectParser,
        Continuation,
        OnCompleteListener {

    public static final CallbackAdapter VARIANT0 = new CallbackAdapter(0);
    public static final CallbackAdapter VARIANT2 = new CallbackAdapter(2);
    public static final CallbackAdapter VARIANT3 = new CallbackAdapter(3);
    public static final CallbackAdapter VARIANT4 = new CallbackAdapter(4);
    public static final CallbackAdapter VARIANT5 = new CallbackAdapter(5);
    public static final CallbackAdapter VARIANT6 = new CallbackAdapter(6);
    public static final CallbackAdapter VARIANT7 = new CallbackAdapter(7);

    public final int kind;

    public CallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        // Example: kind 0 given a database returns its state; kind 5 given a cursor before two
        // rows returns the first row's column 0 and leaves one row unread.
        switch (kind) {
            case 0:
                return ((sqlite.SqlDatabase) obj).getState();
            default:
                transport.Encoding encoding = eventstore.EventStore.ENCODING;
                Cursor cursor = (Cursor) obj;
                // moveToNext advances the cursor, so each call consumes one row; an empty or
                // exhausted cursor yields null rather than a number.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
        }
    }

    @Override
    public String extract(Object obj) {
        Context context = (Context) obj;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // A context without application info gives an empty string instead of a version number.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public void onSchedule(Exception exc) {
    }

    @Override
    public Object parse(JsonReader jsonReader) throws IOException {
        return serialization.ReportJsonTransform.parseRecord(jsonReader);
    }

    @Override
    public void onComplete(Task task) {
        int i = MainActivity.DEFAULT_VALUE;
        // A null task throws here, before its success flag is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            task.getException();
        } else {
            String string = (String) task.getResult();
        }
    }

    @Override
    public Object then(Task task) {
        Object obj = messaging.MessagingState.SHARED;
        return 403;
    }
}
