/*
 * Holds a Timer and the onTick lambda that a CallbackTimerTask invokes; onTick starts as the
 * shared no-op action.
 */
package app.image;

import java.util.Timer;

import kotlin.jvm.internal.Lambda;

public final class TimerScheduler {
  public Timer timer;
  public Lambda onTick = NoOpAction.INSTANCE;

}
