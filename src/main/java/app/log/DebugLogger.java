/*
 * LogTree that forwards all six calls to android.util.Log at the matching priority under the
 * caller's tag, formatting the message first when arguments are given.
 */
package app.log;

import android.util.Log;

import support.BaseLogTree;

public final class DebugLogger extends BaseLogTree {

    @Override
    public final void debug(String tag, String message, Object... args) {
        // String.format runs only when args is non-empty, so a message containing % with no args
        // is logged as written, while "%d items" with args {3} logs "3 items".
        String pattern = args.length == 0 ? message : String.format(message, args);
        Log.d(tag, pattern);
    }

    @Override
    public final void error(String tag, String message, Object... args) {
        String pattern = args.length == 0 ? message : String.format(message, args);
        Log.e(tag, pattern);
    }

    @Override
    public final void warn(String tag, String message, Object... args) {
        String pattern = args.length == 0 ? message : String.format(message, args);
        Log.w(tag, pattern);
    }

    @Override
    public final void warnWithThrowable(Throwable t, String tag, String message, Object... args) {
        String pattern = args.length == 0 ? message : String.format(message, args);
        // Passing t lets Log append the exception's stack trace to the message.
        Log.w(tag, pattern, t);
    }

    @Override
    public final void info(String tag, String message, Object... args) {
        String pattern = args.length == 0 ? message : String.format(message, args);
        Log.i(tag, pattern);
    }

    @Override
    public final void errorWithThrowable(Throwable t, String tag, String message, Object... args) {
        String pattern = args.length == 0 ? message : String.format(message, args);
        Log.e(tag, pattern, t);
    }
}
