package app.base;

import app.core.IntentLauncher;

import welrerix.retail.myvincom.MainActivity;

/** Restarts the app at its launcher screen, in a new task, through the shared IntentLauncher. */
public final class ActivityUtils {

    public static void restart() {
        IntentLauncher launcher = IntentLauncher.instance;
        // The launcher keeps the first context it was given; before any screen made one there is
        // nothing to restart from.
        if (launcher != null) launcher.launchExtraFlag(MainActivity.class);
    }
}
