/*
 * A no-argument function object that returns the AppLogger from AppLogger.Companion.getInstance();
 * TestingViewModel passes its shared INSTANCE to LifecycleScopes.lazy.
 */
package app.navigation2;

import app.image.AppLogger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TraceFolderFactory extends Lambda implements Function0 {
    public static final TraceFolderFactory INSTANCE = new TraceFolderFactory();

    public TraceFolderFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppLogger.Companion.getInstance();
    }
}
