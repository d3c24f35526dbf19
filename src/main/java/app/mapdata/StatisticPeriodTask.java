/*
 * Timer task that, on each run, launches a new PeriodRunCoroutine in the StatisticManager's own
 * coroutine scope with an empty context and the default start. The timer thread only schedules the
 * upload and does not wait for it to finish.
 */
package app.mapdata;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.TimerTask;

/* compiled from: StatisticManager.kt */
public final class StatisticPeriodTask extends TimerTask {
    public final StatisticManager manager;

    public StatisticPeriodTask(StatisticManager statisticManager) {
        this.manager = statisticManager;
    }

    @Override
    public void run() {
        StatisticManager statisticManager = this.manager;
        BuildersKt.launch(statisticManager, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PeriodRunCoroutine(statisticManager, null));
    }
}
