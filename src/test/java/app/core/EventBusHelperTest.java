/*
 * Checks that the three ways of reaching EventBusHelper's bus, holder.current(),
 * Companion.getInstance() and getDefault(), lead to one bus, and that ErrorEvent exposes its
 * single number under two fields.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import app.events.ErrorEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusHelperTest {

    public static class Screen {
        public ErrorEvent received;

        @Subscribe
        public void on(ErrorEvent event) {
            received = event;
        }
    }

    @Test
    public void errorPostedThroughOneSpellingReachesTheSubscriberOfAnother() {
        Screen screen = new Screen();
        // Registering, posting and unregistering each go through a different accessor, so the
        // delivery shows they share one subscriber registry.
        EventBusHelper.holder.current().register(screen);
        // SystemConfigRequest posts with the message resource; DetailPreferentialActivity reads stringId.
        EventBusHelper.Companion.getInstance().post(new ErrorEvent(42));
        EventBusHelper.getDefault().unregister(screen);

        assertEquals(Integer.valueOf(42), screen.received.stringId);
        assertEquals(42, screen.received.messageRes);
    }
}
