/*
 * Builds a NavigationTask each time get is called. It combines a Context provider passed in by the
 * caller with shared String and Integer factory instances that the constructor picks itself.
 */
package app.di;

import android.content.Context;

import inject.Provider;

/**
 * Provides a {@link NavigationTask} built from a {@link Context} provider and fixed String and int providers.
 */
public final class ContextArgsFactory implements Provider {
  public final Provider<Context> contextProvider;
  public final Provider<String> stringProvider;
  public final Provider<Integer> intProvider;

  public ContextArgsFactory(Provider contextProvider) {
    StringFactory stringFactory = StringFactory.InstanceHolder.INSTANCE;
    IntegerFactory integerFactory = IntegerFactory.InstanceHolder.INSTANCE;
    this.contextProvider = contextProvider;
    this.stringProvider = stringFactory;
    this.intProvider = integerFactory;
  }

  @Override
  public Object get() {
    // All three providers are queried again on each call. The Integer is unboxed, so a null from
    // the int provider would throw a NullPointerException.
    return new NavigationTask(contextProvider.get(),
    stringProvider.get(),
    intProvider.get().intValue()
    );
  }
}
