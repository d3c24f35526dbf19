/*
 * Runs as a self-rescheduling Runnable on a Handler. Each tick checks four text values: the shop
 * list, brands, ids and the center id. When all are non-empty it sends an AppLogRequest and a
 * PushNotificationRequest, and can append the sent values to callAPI.txt. It then empties the
 * holders so the same batch goes out once. The Ref.ObjectRef holders are mutable, so anything
 * holding the same references can fill them between ticks. The task posts itself again after
 * intervalMillis on every run, so it keeps running until its callbacks are removed from the
 * Handler.
 */
package app.base;

import android.content.Context;
import android.os.Handler;

import app.clicks.AppConfig;
import app.contact.AppLogRequest;
import app.contact.PushNotificationRequest;
import app.core.PrefsStore;

import kotlin.jvm.internal.Ref;
import kotlin.text.Charsets;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * ApiCallLogTask — chạy lặp lại mỗi N ms, gửi dữ liệu về server nếu có đủ dữ liệu
 * và ghi log các giá trị đã gửi khi bật is_write_log.
 */
public final class ApiCallLogTask implements Runnable {

    /**
     * Mutable holders, read on each tick and reset to "" after a send, so the next send waits
     * until all three are filled again.
     */
    public final Ref.ObjectRef<String> shopsText;
    public final Ref.ObjectRef<String> brandsText;
    public final Ref.ObjectRef<String> idsText;
    /**
     * Fixed for the task's lifetime; an empty centerId means the send branch never runs.
     */
    public final String                centerId;
    public final Ref.ObjectRef<String> centerName;
    public final BaseActivity          activity;
    public final Handler               handler;
    /**
     * Delay between ticks, used for the self-repost at the end of run.
     */
    public final long                  intervalMillis;

    public ApiCallLogTask(Ref.ObjectRef<String> shopsText, Ref.ObjectRef<String> brandsText,
                   Ref.ObjectRef<String> idsText, String centerId, Ref.ObjectRef<String> centerName,
                   BaseActivity activity, Handler handler, long intervalMillis) {
        this.shopsText      = shopsText;
        this.brandsText     = brandsText;
        this.idsText        = idsText;
        this.centerId       = centerId;
        this.centerName     = centerName;
        this.activity       = activity;
        this.handler        = handler;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void run() {
        // All four values must be non-empty. For example, shops "A", brands "B" and ids "" skip
        // the send and only reschedule.
        if (shopsText.element.length() > 0 && brandsText.element.length() > 0
                && idsText.element.length() > 0 && centerId.length() > 0) {

            new AppLogRequest(centerName.element).send();
            new PushNotificationRequest(activity, shopsText.element, brandsText.element,
                    centerId, idsText.element).send();

            BaseActivity a = activity;
            PrefsStore prefs;
            // Lazily creates the shared PrefsStore under the class lock, so concurrent callers end
            // up with one instance.
            synchronized (PrefsStore.class) {
                if (PrefsStore.instance == null) PrefsStore.instance = new PrefsStore(a);
                prefs = PrefsStore.instance;
            }
            boolean isWriteLog = prefs != null && prefs.getBoolean("is_write_log");
            if (isWriteLog) {
                Context context = activity;
                // The log content is the three sent lists joined with space-newline-space.
                String content = shopsText.element + " \n " + brandsText.element + " \n " + idsText.element;
                try {
                    File folder = new File(context.getFilesDir(), "FolderLogApp");
                    File logFile = new File(folder.getPath(), "callAPI.txt");
                    // Creates the log file on first use and marks it readable and writable.
                    if (!logFile.exists()) {
                        logFile.createNewFile();
                        logFile.setReadable(true);
                        logFile.setWritable(true);
                    }
                    String line = "\n" + AppConfig.getLogTime() + " " + content;
                    // Opens in append mode, so each tick adds a new timestamped line instead of
                    // overwriting earlier entries.
                    FileOutputStream stream = new FileOutputStream(logFile, true);
                    byte[] bytes = line.getBytes(Charsets.UTF_8);
                    stream.write(bytes);
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Clearing after the send makes each batch go out once. centerName is cleared as well;
            // centerId is final and stays.
            shopsText.element = "";
            idsText.element = "";
            brandsText.element = "";
            centerName.element = "";
        }
        // Reposts this same instance after intervalMillis on every call, both after a send and
        // when the data was incomplete.
        handler.postDelayed(this, intervalMillis);
    }
}
