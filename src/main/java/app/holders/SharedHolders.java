/*
 * Registers four providers with ServiceLocator when the class is first loaded. Each is supplied
 * through a Callable that returns a singleton from its own holder class. Only the shared
 * provider's registration result is kept, as the Scheduler in sharedValue; the other results are
 * discarded. Registration runs in the order primary, shared, secondary, auxiliary.
 * SingletonProvider.instance is read twice before the auxiliary step, which forces that class to
 * initialize first.
 */
package app.holders;

import java.util.concurrent.Callable;

import locator.ServiceLocator;
import providers.AuxiliaryProvider;
import providers.PrimaryProvider;
import providers.SecondaryProvider;
import providers.SharedProvider;
import providers.SingletonProvider;
import rx.core.Scheduler;

public final class SharedHolders {

    static {
        ServiceLocator.provide(new PrimaryProviderTask());
        // sharedValue is final, so it must be assigned exactly once inside this static block; if
        // provide throws, initialization of SharedHolders fails.
        sharedValue = ServiceLocator.provide(new SharedProviderTask());
        ServiceLocator.provide(new SecondaryProviderTask());
        SingletonProvider first = SingletonProvider.instance;
        SingletonProvider second = SingletonProvider.instance;
        ServiceLocator.provide(new AuxiliaryProviderTask());
    }

    /**
     * Scheduler returned when the shared provider was registered.
     */
    public static final Scheduler sharedValue;

    public static final class SharedProviderTask implements Callable {
        @Override
        public final Object call() {
            return SharedProviderHolder.instance;
        }
    }

    public static final class PrimaryProviderTask implements Callable {
        @Override
        public final Object call() {
            return PrimaryProviderHolder.instance;
        }
    }

    public static final class AuxiliaryProviderTask implements Callable {
        @Override
        public final Object call() {
            return AuxiliaryProviderHolder.instance;
        }
    }

    public static final class SecondaryProviderTask implements Callable {
        @Override
        public final Object call() {
            return SecondaryProviderHolder.instance;
        }
    }

    /**
     * Each holder creates its provider when its class is first initialized, which happens the
     * first time the matching task's call reads instance; the JVM runs that initialization once.
     */
    public static final class AuxiliaryProviderHolder {
        public static final AuxiliaryProvider instance = new AuxiliaryProvider();
    }

    public static final class SecondaryProviderHolder {
        public static final SecondaryProvider instance = new SecondaryProvider();
    }

    public static final class SharedProviderHolder {
        public static final SharedProvider instance = new SharedProvider();
    }

    public static final class PrimaryProviderHolder {
        public static final PrimaryProvider instance = new PrimaryProvider();
    }

}
