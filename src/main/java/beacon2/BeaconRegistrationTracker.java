/*
 * Counts beacon registration calls through one lazily created shared instance, guarded by a
 * synchronized getter.
 */
package beacon2;

import android.content.Context;

import app.log.Logger;

public final class BeaconRegistrationTracker {
	
	public static BeaconRegistrationTracker instance;
	
	public int registerCount;
	
	public BeaconRegistrationTracker() {
		registerCount = 0;
	}
	
	public final void register() {
		registerCount++;
		Logger.debug("BeaconLocalBroadcastProcessor", new StringBuilder("Register calls: global=")
				.append(registerCount)
				.toString());
		
		// The decrement immediately follows the increment, so each register call logs the raised
		// count but leaves the stored count where it started.
		unregister();
	}
	
	public static synchronized BeaconRegistrationTracker getInstance(Context context) {
		if (instance == null) {
			instance = new BeaconRegistrationTracker();
		}
		
		return instance;
	}
	
	public final void unregister() {
		registerCount--;
	}
	
}
