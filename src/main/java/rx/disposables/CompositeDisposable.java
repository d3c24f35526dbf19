/*
 * Holds a set of disposables so they can be released together. The list is created on first add
 * and guarded by this instance's lock, with the volatile flag as a fast path outside the lock.
 * Once dispose runs, the list is detached, each held item is disposed, and any later add disposes
 * its argument at once instead of storing it. delete detaches an item and then disposes it, while
 * remove only detaches it.
 */
package rx.disposables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import plugins.LifecycleScopes;
import core.Disposable;
import exceptions.CompositeException;
import tasks.DisposableTask;
import util.ExceptionHelper;

/**
 * A disposable container that can hold onto multiple other disposables.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Becomes true once and is never reset. It is read without the lock first and read again
     * inside the lock.
     */
    public volatile boolean disposed;

    /**
     * Null until the first add and set back to null by dispose, so every reader must handle null.
     */
    public LinkedList disposables;

    @Override
    public boolean delete(Disposable disposable) {
        // Only an item that was actually held gets disposed; an unknown item is left untouched and
        // false is returned.
        if (!remove(disposable)) {
            return false;
        }
        disposable.dispose();
        return true;
    }

    @Override
    public void dispose() {
        List ls;
        List list = null;
        if (disposed) {
            return;
        }
        // The flag is set and the list taken in one locked step, so a concurrent add either lands
        // in the taken list or sees the flag and disposes its own item.
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            ls = disposables;
            disposables = null;
        }
        // Items are disposed after the lock is released, so their dispose code can call back into
        // this container.
        if (ls != null) {
            List list2 = null;
            for (Object obj : ls) {
                // One failing item does not stop the rest: each error is reported to
                // LifecycleScopes.onError and collected.
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable throwable) {
                    LifecycleScopes.onError(throwable);
                    if (list2 == null) {
                        list2 = new ArrayList();
                    }
                    list2.add(throwable);
                }
            }
            list = list2;
            if (list != null) {
                // A single failure is rethrown through ExceptionHelper.wrapOrThrow. Three
                // failures, for example, become one CompositeException holding all three.
                if (list.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) list.get(0));
                }
                throw new CompositeException(list);
            }
        }
    }

    @Override
    public boolean add(Disposable disposable) {
        if (!disposed)
            synchronized (this) {
                if (!disposed) {
                    LinkedList linkedList = disposables;
                    Object obj = linkedList;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        obj = linkedList;
                        disposables = linkedList;
                    }
                    ((LinkedList) obj).add(disposable);
                    return true;
                }
            }

        // Reached only after disposal, so the rejected item is released rather than leaked.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean remove(Disposable disposable) {
        // The null check runs before the flag test, so null is rejected even after disposal.
        Objects.requireNonNull(disposable, "Disposable item is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            List list = disposables;
            if (list == null || !list.remove(disposable)) {
                return false;
            }
            return true;
        }
    }
}
