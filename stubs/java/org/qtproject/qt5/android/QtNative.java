package org.qtproject.qt5.android;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Stand-in for the Qt 5 Android binding's QtNative (QtAndroid.jar of the Qt SDK; no registry serves it),
 * with the members VcrIndoorCore calls: it loads the listed native libraries, as Qt's loader does (an
 * absent library throws UnsatisfiedLinkError, which VcrIndoorCore reports as "not initialised").
 */
public class QtNative {
    public static void setActivity(Activity qtActivity, Object activityDelegate) {
    }

    public static void setClassLoader(ClassLoader loader) {
    }

    public static void loadQtLibraries(ArrayList<String> libraries) {
        for (String library : libraries) {
            System.load(library);
        }
    }
}
