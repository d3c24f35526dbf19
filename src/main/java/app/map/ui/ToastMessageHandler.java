/*
 * Shows a route-sheet toast while the navigation mode is MODE_ROUTE. It sets the title and
 * content, restarts a 5-second timer in the shared TimerScheduler, and points its onTick at a new
 * LaunchCheckInAction. Toasts that arrive in any other mode are ignored.
 */
package app.map.ui;

import android.view.View;
import android.widget.TextView;

import com.zalsarex.vhmnavigationsdk.data.entity.general.ToastSimpleData;

import app.image.CallbackTimerTask;
import app.image.TimerScheduler;
import app.navigation2.NavigationViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Timer;

public final class ToastMessageHandler extends Lambda implements Function1 {
    public final VHMMapFragment navFragment;

    public ToastMessageHandler(VHMMapFragment vHMMapFragment) {
        super(1);
        this.navFragment = vHMMapFragment;
    }

    @Override
    public final Object invoke(Object data) {
        ToastSimpleData _data = (ToastSimpleData) data;
        if (navFragment.getNavigationVM().modeLiveData.getValue() == NavigationViewModel.NavigationMode.MODE_ROUTE) {
            boolean isEmpTitle = _data.getTitle().length() == 0;
            // An empty title hides the title view entirely, leaving only the content line.
            if (isEmpTitle) {
                navFragment.getFragmentBinding().routeSheet.toastTitle.setVisibility(View.GONE);
            } else {
                navFragment.getFragmentBinding().routeSheet.toastTitle.setVisibility(View.VISIBLE);
                ((TextView) navFragment.getFragmentBinding().routeSheet.toastTitle).setText(_data.getTitle());
            }
            navFragment.getFragmentBinding().routeSheet.toastContent.setText(_data.getContent());
            TimerScheduler approachingTimer = navFragment.timerHolder.getValue();
            // Cancelling and purging the old Timer drops its pending task, so a quick run of
            // toasts leaves only the latest countdown. A cancelled Timer cannot schedule again,
            // which is why a new one is created.
            Timer timer = approachingTimer.timer;
            if (timer != null) {
                timer.cancel();
            }

            Timer timer2 = approachingTimer.timer;
            if (timer2 != null) {
                timer2.purge();
            }
            // restart the 5 second timer
            (approachingTimer.timer = new Timer()).schedule(new CallbackTimerTask(approachingTimer), 5000L);
            // onTick is replaced with a new LaunchCheckInAction on every toast in route mode.
            TimerScheduler timerTask = navFragment.timerHolder.getValue();
            LaunchCheckInAction lambda = new LaunchCheckInAction(navFragment);
            timerTask.onTick = lambda;
        }
        return Unit.INSTANCE;
    }
}
