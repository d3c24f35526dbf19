/*
 * LogTree that drops debug calls and forwards warn, error and info, along with their Throwable
 * variants, to android.util.Log under the caller's tag.
 */
package app.log;

import android.util.Log;

import support.BaseLogTree;

public final class ReleaseLogger extends BaseLogTree {

    @Override
    public final void debug(String tag, String message, Object... args) {
        // Returns before any formatting, so debug arguments never reach String.format.
        return;
    }

    @Override
    public final void warn(String tag, String message, Object... args) {
        // Formatting happens only when args is non-empty, so "took %d ms" with {40} logs "took 40
        // ms", while a bare % in a message without args is kept.
        String pattern = args.length == 0 ? message : String.format(message, args);
        Log.w(tag, pattern);
    }

    @Override
    public final void warnWithThrowable(Throwable t, String tag, String message, Object... args) {
        String pattern = args.length == 0 ? message : String.format(message, args);
        Log.w(tag, pattern, t);
    }

    @Override
    public final void error(String tag, String message, Object... args) {
        String pattern = args.length == 0 ? message : String.format(message, args);
        Log.e(tag, pattern);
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
