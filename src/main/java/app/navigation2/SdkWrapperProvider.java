/*
 * Singleton no-argument function that returns the shared navigation SDK wrapper instance. It
 * serves as the initializer of a lazy property, so the instance is looked up only on first use.
 */
package app.navigation2;

import com.zalsarex.vhmnavigationsdk.VHMNavigationSDKWrapper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SdkWrapperProvider extends Lambda implements Function0 {
    public static final SdkWrapperProvider INSTANCE = new SdkWrapperProvider();

    public SdkWrapperProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return VHMNavigationSDKWrapper.Companion.getInstance();
    }
}
