/*
 * Offers a static logging facade where every call forwards to one LogTree, chosen in the static
 * initializer as the release tree. Static methods take a caller tag and format arguments. Instance
 * methods on instance log under the fixed tag "Logger" and, for throwables, use the throwable's
 * string form as the message.
 */
package app.log;

import images.ImageLoader;

public final class Logger {

    public static boolean initialized = false;
    public static LogTree tree;
    /** The same facade as an object, for callers that log through an instance. */
    public static final Logger instance = new Logger();
    private static final String TAG = "Logger";

    static {
        ImageLoader fileTree = LogTrees.fileTree;
        // tree is set once here. Because the field is public and static, reassigning it redirects
        // every later call, static and instance alike.
        tree = LogTrees.releaseTree;
    }

    public static void debug(String tag, String message, Object... args) {
        tree.debug(tag, message, args);
    }

    public static void error(String tag, String message, Object... args) {
        tree.error(tag, message, args);
    }

    public static void errorWithThrowable(Throwable t, String tag, String message, Object... args) {
        tree.errorWithThrowable(t, tag, message, args);
    }

    public static void info(String tag, String message, Object... args) {
        tree.info(tag, message, args);
    }

    public static void warn(String tag, String message, Object... args) {
        tree.warn(tag, message, args);
    }

    public static void warnWithThrowable(Throwable t, String tag, String message, Object... args) {
        tree.warnWithThrowable(t, tag, message, args);
    }

    public void d(String message) {
        tree.debug(TAG, message);
    }

    public void debug(String message) {
        tree.debug(TAG, message);
    }

    public void info(String message) {
        tree.info(TAG, message);
    }

    public void w(String message) {
        tree.warn(TAG, message);
    }

    public void warn(String message) {
        tree.warn(TAG, message);
    }

    /**
     * e and error behave the same. String.valueOf makes the message "null" for a null throwable
     * rather than throwing.
     */
    public void e(Throwable t) {
        tree.errorWithThrowable(t, TAG, String.valueOf(t));
    }

    public void error(Throwable t) {
        tree.errorWithThrowable(t, TAG, String.valueOf(t));
    }
}
