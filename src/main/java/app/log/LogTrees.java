/*
 * Holds one shared instance of each logger; the static initializer of Logger installs releaseTree
 * as its active tree.
 */
package app.log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import images.ImageLoader;

public final class LogTrees {

    public static final ImageLoader fileTree = new ImageLoader();
    public static final DebugLogger debugTree = new DebugLogger();
    public static final ReleaseLogger releaseTree = new ReleaseLogger();

    static {
        new ArrayList<>();
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    }
}
