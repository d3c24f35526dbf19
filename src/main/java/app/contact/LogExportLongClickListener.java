/*
 * Handles a long press on the contact screen: when the is_write_log preference is on, it copies up
 * to four known log files from the app's FolderLogApp folder into a new timestamped folder under
 * AppConfig.logDirPath, then deletes the source folder and shows a toast. The listener keeps its
 * ContactFragment and asks it for a context on every press, and requireContext throws unless the
 * fragment is attached.
 */
package app.contact;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.clicks.AppConfig;
import app.core.PrefsStore;
import kotlin.io.FilesKt;

public final class LogExportLongClickListener implements View.OnLongClickListener {
    public final ContactFragment fragment;

    @Override
    public final boolean onLongClick(View v) {
        ContactFragment this$0 = this.fragment;
        int i = ContactFragment.DEFAULT_VALUE;
        Context context = this$0.requireContext();
        PrefsStore prefs;
        // Creates the PrefsStore singleton on first use with this fragment's context, under the
        // class lock.
        synchronized (PrefsStore.class) {
            if (PrefsStore.instance == null) {
                PrefsStore.instance = new PrefsStore(context);
            }
            prefs = PrefsStore.instance;
        }
        boolean isTrue = prefs != null && prefs.getBoolean("is_write_log");
        if (isTrue) {
            File file;
            AppConfig appConfig = AppConfig.INSTANCE;
            Context logContext = this$0.requireContext();
            StringBuilder sb = new StringBuilder();
            sb.append(AppConfig.logDirPath);
            // For a logDirPath of /sdcard/logs and a clock of 1700000000000 ms, the export folder
            // is /sdcard/logs/myapplog_1700000000000, so each press gets a new folder unless two
            // land in the same millisecond.
            sb.append("/myapplog_");
            sb.append(System.currentTimeMillis());
            String str = sb.toString();
            File filesDir = new File(logContext.getFilesDir(), "FolderLogApp");
            boolean exported = false;
            try {
                File exportDir = new File(str);
                // mkdir returns false if the folder already exists or its parent is missing. In
                // that case nothing is copied, and FolderLogApp and the toast are left out.
                boolean created = exportDir.mkdir();
                if (created) {
                    File shopsLog = new File(filesDir.getPath(), "onUpdatedShops.txt");
                    // A source file is copied only if it exists; copyTo with overwrite false
                    // throws when the target already exists, which sends control to the catch with
                    // exported still false.
                    if (shopsLog.exists()) {
                        File shopsLogCopy = new File(exportDir, "onUpdatedShops.txt");
                        FilesKt.copyTo(shopsLog, shopsLogCopy, false, 8192);
                    }

                    file = new File(filesDir.getPath(), "callAPI.txt");
                    if (file.exists()) {
                        File callApiCopy = new File(exportDir, "callAPI.txt");
                        FilesKt.copyTo(file, callApiCopy, false, 8192);
                    }

                    file = new File(filesDir.getPath(), "responseAPI.txt");
                    if (file.exists()) {
                        File responseApiCopy = new File(exportDir, "responseAPI.txt");
                        FilesKt.copyTo(file, responseApiCopy, false, 8192);
                    }

                    file = new File(filesDir.getPath(), "clickNotify.txt");
                    if (file.exists()) {
                        File istLogNotNameFile = new File(exportDir, "clickNotify.txt");
                        FilesKt.copyTo(file, istLogNotNameFile, false, 8192);
                    }
                    // A press where none of the four files exists still counts as exported, so the
                    // folder is deleted and Success is shown.
                    exported = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The log folder is deleted only once every copy succeeded
                if (exported) AppConfig.deleteFolder(filesDir);
            }
            // Duration 0 is Toast.LENGTH_SHORT.
            if (exported) Toast.makeText(this$0.requireContext(), "Success", 0).show();
        }
        // Returning true consumes the long press in every case, including when logging is off.
        return true;
    }

    public LogExportLongClickListener(ContactFragment contactFragment) {
        this.fragment = contactFragment;

    }
}
