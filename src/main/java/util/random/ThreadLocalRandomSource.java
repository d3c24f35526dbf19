/*
 * Returns the Random held by storage on each call, and fails with a null-check error if storage
 * yields null.
 */
package util.random;

import java.util.Random;

import runtime.Intrinsics;

public final class ThreadLocalRandomSource extends RandomBase {
    public final Storage storage = new Storage();

    @Override
    public Random random() {
        Object obj = storage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
