/*
 * Runs the app's launch path under Robolectric with native graphics and reports the screen it ends
 * on. Host.start first clears the app's singletons and points it at a local server. The test then
 * builds the launcher activity from the package manager's launch intent, and after that each
 * activity the previous one started, in order, until none is queued. The last one built is printed
 * as a tree of its visible views with ids and texts, and drawn into a PNG. The server is stopped
 * in finally, so a failing step still releases it.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.RetailStandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, its host here (not one of the tests: surefire's default
 * names leave it out). Starts the stand-in server, lets Robolectric create ApplicationStartup from
 * the manifest, starts the manifest's launcher activity as on a user's first run, follows the
 * screens it opens, prints what the last one shows and saves it as target/start-screen.png.
 *
 *     mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        RetailStandInServer server = Host.start();
        try {
            Application app = ApplicationProvider.getApplicationContext();
            System.out.println("Application: " + app.getClass().getName());
            // Needs the manifest to declare a launcher activity: without one this is null, the
            // loop below never runs and screen is still null where it is first used.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            // getNextStartedActivity takes the oldest intent still queued on the application, so a
            // splash screen that starts the main screen is followed one hop at a time. The loop
            // ends when an activity's waiting leaves nothing queued.
            for (Intent next = launch; next != null; next = shadowOf(app).getNextStartedActivity()) {
                ComponentName component = next.getComponent();
                System.out.println("Started: " + component.getClassName());
                // setup() takes the activity through create, start, postCreate and resume, and
                // makes it visible. asSubclass throws ClassCastException if the intent names a
                // class that is not an Activity.
                screen = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                // About 2 s in total: each sleep lets request threads answer, and each idle runs
                // the callbacks they posted, so an activity started from a reply is queued before
                // the loop checks for the next intent.
                for (int i = 0; i < 20; i++) {
                    Thread.sleep(100);
                    ShadowLooper.idleMainLooper();
                }
            }
            View root = screen.getWindow().getDecorView();
            System.out.println("First screen: " + screen.getClass().getName());
            print(root, "  ");
            // createBitmap rejects a zero width or height, which a decor view that was never laid
            // out would report. Math.max keeps the bitmap at least 1×1.
            Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            // The path is relative to the working directory, which is the module root under Maven,
            // where target already exists.
            File png = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The visible views with their ids and texts. */
    private static void print(View view, String indent) {
        // Skipping a view that is not VISIBLE also skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }

    private static String idName(View view) {
        try {
            // Ids made at run time have no resource entry, and the lookup throws
            // Resources.NotFoundException, a RuntimeException. The number itself is printed
            // instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
