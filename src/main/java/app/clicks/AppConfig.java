package app.clicks;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's debug log: text files in the FolderLogApp folder of the app's files (written only
 * while the "is_write_log" preference is on) and the folder they are exported to.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    /** Where exported logs go: the public Downloads folder. */
    public static String logDirPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    private AppConfig() {
    }

    /** The time stamp that starts each log line. */
    public static String getLogTime() {
        return new SimpleDateFormat("HH:mm:ss dd/MM/yyyy", Locale.getDefault()).format(new Date());
    }

    /** Deletes folder and everything in it; true when it is gone. */
    public static boolean deleteFolder(File folder) {
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteFolder(child);
                } else {
                    child.delete();
                }
            }
        }
        return folder.delete() || !folder.exists();
    }

    /** Appends a line to responseAPI.txt (replies of the proximity push request). */
    public static void log(Context context, String message) {
        append(context, "responseAPI.txt", message);
    }

    /** Appends a line to clickNotify.txt (taps on push notifications). */
    public static void logClick(Context context, String message) {
        append(context, "clickNotify.txt", message);
    }

    private static void append(Context context, String fileName, String message) {
        File folder = new File(context.getFilesDir(), "FolderLogApp");
        if (!folder.exists()) {
            folder.mkdir();
        }
        String line = "\n" + getLogTime() + " " + message;
        try (FileOutputStream stream = new FileOutputStream(new File(folder, fileName), true)) {
            stream.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
