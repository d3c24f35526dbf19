/*
 * Holds a copy-on-write set of listeners and a volatile Context, both public fields that any
 * thread may read or replace.
 */
package app.context;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextListeners {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public volatile Context context;
}
