/*
 * Timer task that calls the scheduler's onTick lambda on each run, reading the field at run time
 * rather than at construction.
 */
package app.image;

import java.util.TimerTask;

import kotlin.jvm.functions.Function0;

public final class CallbackTimerTask extends TimerTask {
  public final TimerScheduler this$0;

  public CallbackTimerTask(TimerScheduler timerScheduler) {
    this.this$0 = timerScheduler;
  }

  @Override
  public final void run() {
    ((Function0) this.this$0.onTick).invoke();
  }
}
