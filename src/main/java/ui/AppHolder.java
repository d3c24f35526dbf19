/*
 * Keeps a timestamped buffer of log messages that start with "API", while passing every log call
 * on to Android's Log at the matching level. It also builds the holder for the search result count
 * row. Each log method first hands the raw message to logApiMessage, then formats it with
 * formatMessage and writes it to Log. The buffer and its date format are set up only by the kind 9
 * constructor, so the log methods depend on that kind.
 */
package ui;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.log.LogTree;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.MissingFormatArgumentException;
import java.util.Objects;

import vn.syrimex.welrerix.app.R;

/**
 * One class serves several roles. kind chooses which role applies, and data and extra change
 * meaning with it: a view holder (data = root view, extra = its child) or, kind 9, a timestamped
 * log buffer.
 */
public final class AppHolder implements LogTree {

    public int kind;
    public Object data;
    public Object extra;

    public AppHolder(int kind) {
        this.kind = kind;

        switch (this.kind) {
            case 9:
                // Entries are added in call order, and nothing here removes them.
                this.data = new ArrayList<String>();
                this.extra = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                break;
            default:
                break;
        }
    }

    @Override
    public final void debug(String tag, String msg, Object... args) {
        // The buffer gets the raw template, so a stored entry keeps its format specifiers
        // unfilled; only the Log line gets the arguments.
        logApiMessage(msg);
        Log.d(tag, formatMessage(msg, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void info(String tag, String msg, Object... args) {
        logApiMessage(msg);
        Log.i(tag, formatMessage(msg, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void error(String tag, String msg, Object... args) {
        logApiMessage(msg);
        Log.e(tag, formatMessage(msg, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void warn(String tag, String msg, Object... args) {
        logApiMessage(msg);
        Log.w(tag, formatMessage(msg, Arrays.copyOf(args, args.length)));
    }

    @Override
    public final void errorWithThrowable(Throwable t, String tag, String msg, Object... args) {
        logApiMessage(msg);
        Log.e(tag, formatMessage(msg, Arrays.copyOf(args, args.length)), t);
    }

    @Override
    public final void warnWithThrowable(Throwable t, String tag, String msg, Object... args) {
        logApiMessage(msg);
        Log.w(tag, formatMessage(msg, Arrays.copyOf(args, args.length)), t);
    }

    public final String formatMessage(String template, Object... args) {
        String message = template;
        try {
            // With no arguments or a null template, the template is returned as it is, so "100%"
            // with no arguments never reaches String.format.
            if (args.length != 0 && template != null) {
                int len = args.length;
                String formatted = String.format(message, Arrays.copyOf(args, len));
                message = formatted;
            }
        } catch (MissingFormatArgumentException e) {
            // A specifier with no matching argument, such as "%s %s" with one argument, falls back
            // to the raw template. Other format errors are not caught here.
            message = template;
        }
        // A null template ends here with a NullPointerException.
        Objects.requireNonNull(message);
        return message;
    }

    public static AppHolder inflateCountResult(LayoutInflater layoutInflater,
                                            ViewGroup container) {
        View view = layoutInflater.inflate(R.layout.item_count_result_search, container, false);
        int id = R.id.txtCountResult;
        // If the row has no txtCountResult child, the thrown message names the missing resource.
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new AppHolder((ConstraintLayout) view, textView, 10);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public AppHolder(Object data, Object extra, int kind) {
        this.kind = kind;
        this.data = data;
        this.extra = extra;
    }

    public final void logApiMessage(String msg) {
        if (msg == null) {
            return;
        }

        // Only messages that begin with "API" are stored: "API call" is kept, "Got API" is not.
        if (msg.indexOf("API") != 0) {
            return;
        }

        // Each entry is the time, to the millisecond, then a space, then the message.
        SimpleDateFormat dateFormat = (SimpleDateFormat) this.extra;
        String entry = (dateFormat.format(new Date()) + " " + msg);
        ((ArrayList<String>) this.data).add(entry);
    }
}
