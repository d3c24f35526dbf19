// Stand-in for the native half of com.syrimex.indoorcore.manager.VEventManager (a Robolectric shadow
// registered for the run in robolectric.properties): the registered manager is where IndoorEngine's
// events (the tracked route) go, through VEventManager.didReceiveEvent.
package standin.indoorcore;

import com.syrimex.indoorcore.manager.VEventManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VEventManager.class)
public class ShadowVEventManager {
    @Implementation
    protected void nativeRegisterCallback(Object userData) {
        IndoorEngine.eventReceiver = userData;
    }
}
