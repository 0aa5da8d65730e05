package lorritix.compiler_editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import lorritix.start.AppRunner;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.CompileServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the app tests: the compile server the database file points at, the app's
 * preference files, starting screens and waiting on the main looper.
 */
@RunWith(AppRunner.class)
public abstract class AppTestSupport {
    static {
        try {
            CompileServer.start(8089);
        } catch (IOException alreadyRunning) {
            // another sandbox of this test run started it
        }
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SharedPreferences defaults() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    public static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Starts the editor as the launcher does, past the first-run dialog unless asked for it.
     */
    public static CodeEdit startEditor(boolean firstRun) {
        prefs("Data").edit().putBoolean("first_time", firstRun).commit();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(CodeEdit.class, launch);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper (and so the network answers) until the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
