/*
 * Runs the app under Robolectric next to a local compile server and replays scripted steps on it.
 * start opens the launcher activity, then hands each step to run and settles the main looper for a
 * second after each. run finds views by visible label across the top activity's window and its
 * dialogs, types into fields, opens menus or presses back. The stack list records opened
 * activities: follow, called on every settle tick, opens activities the app starts in its own
 * package and pops finished ones, so top always names the screen being driven. report draws that
 * screen and its dialogs to a PNG and prints their text.
 */
package lorritix.start;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.brackeys.ui.editorkit.widget.TextProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubs.server.CompileServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would and lets a person drive it: the steps in the system
 * property "start.steps" ("|"-separated: tap:LABEL, type:TEXT, menu:TITLE, back, wait:SECONDS)
 * run in order, then the screen is written to "start.png" and its visible text printed.
 * Started by start.sh (see README), not by the test command.
 */
@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Activities in the order they were opened; the last is the one driven. follow never pops the
     * first entry, so top always has a screen once the launcher activity is open.
     */
    public final List<Activity> stack = new ArrayList<>();

    @Test
    public void start() throws Exception {
        // Port 8089 unless start.port is set; the server is stopped in finally so a failing step
        // does not leave it bound.
        CompileServer server = CompileServer.start(Integer.getInteger("start.port", 8089));
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launch intent names the launcher activity explicitly, which open needs to load
            // its class by name.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            open(launch);
            String steps = System.getProperty("start.steps", "");
            // An empty property gives no steps; split on "" would give one empty step.
            for (String step : steps.isEmpty() ? new String[0] : steps.split("\\|")) {
                System.out.println("> " + step);
                // trim allows spaces around the separators, e.g. "tap:Run | back".
                run(step.trim());
                settle(1);
            }
            report(System.getProperty("start.png", "start.png"));
        } finally {
            server.stop();
        }
    }

    public Activity top() {
        return stack.get(stack.size() - 1);
    }

    public void open(Intent intent) throws Exception {
        // Only explicit intents work here; follow fills in the component for the app's implicit
        // actions before calling.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, resume and makes the activity visible, so its window exists
        // for roots and find.
        stack.add(Robolectric.buildActivity(cls, intent).setup().get());
        settle(1);
    }

    public void run(String step) throws Exception {
        // Everything after the first colon is the argument, so labels may contain colons:
        // "tap:Time : 2" gives "Time : 2".
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        if (step.startsWith("tap:")) {
            View view = find(roots(), arg);
            List<View> roots = roots();
            // Rows that are not laid out have no view to find, so when no labelled view matched,
            // the adapter items of lists in the topmost window are checked.
            if (view == null && clickListItem(roots.get(roots.size() - 1), arg)) {
                return;
            } else if (view == null) {
                System.out.println("  no visible view labelled " + arg);
            } else if (listOf(view) != null) {
                AbsListView list = listOf(view);
                int position = list.getPositionForView(view);
                // getChildAt counts laid-out children only, so the first visible position is
                // subtracted from the adapter position.
                list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
        } else if (step.startsWith("type:")) {
            // A literal backslash-n in the step means a newline, which type treats as Enter in a
            // dialog field.
            type(arg.replace("\\n", "\n"));
        } else if (step.startsWith("menu:")) {
            // The menu is rebuilt each time through the activity's own onCreateOptionsMenu, so its
            // items reflect the current state.
            RoboMenu menu = new RoboMenu(top());
            top().onCreateOptionsMenu(menu);
            MenuItem item = findItem(menu, arg);
            if (item == null) {
                System.out.println("  no menu item " + arg);
            } else {
                top().onOptionsItemSelected(item);
            }
        } else if (step.equals("back")) {
            // Back closes a showing dialog first, as the device key would; only the latest dialog
            // is checked, and when it is not showing back goes to the activity.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            } else {
                top().onBackPressed();
            }
        } else if (step.startsWith("wait:")) {
            // The argument may be fractional: wait:0.5 settles half a second, plus the usual
            // second after every step.
            settle(Double.parseDouble(arg));
        }
    }

    public AbsListView listOf(View view) {
        // Walks up parents until one is not a View, which ends at the window root, and returns the
        // nearest list ancestor.
        for (Object parent = view.getParent(); parent instanceof View; parent = ((View) parent).getParent()) {
            if (parent instanceof AbsListView) {
                return (AbsListView) parent;
            }
        }
        return null;
    }

    public MenuItem findItem(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Matching ignores case and surrounding spaces, so menu:settings finds "Settings ".
            if (item.getTitle() != null && item.getTitle().toString().trim().equalsIgnoreCase(title)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Types into the top window that has a field: into its focused field, else into its first one.
     * The editor takes the text at its cursor; a dialog field's text is replaced.
     */
    public void type(String text) {
        View target = null;
        List<View> roots = roots();
        // Windows are scanned from the topmost down, stopping at the first with a focused or
        // visible field.
        for (int r = roots.size() - 1; r >= 0 && target == null; r--) {
            View focused = roots.get(r).findFocus();
            target = focused instanceof EditText ? focused : firstOf(roots.get(r), EditText.class);
        }
        if (target instanceof EditText) {
            EditText edit = (EditText) target;
            if (target instanceof TextProcessor) {
                // one character at a time, as a keyboard would, so auto-indent and auto-close run
                for (int i = 0; i < text.length(); i++) {
                    // getSelectionEnd is -1 when there is no cursor; 0 is used then, so the text
                    // goes at the start.
                    int at = Math.max(edit.getSelectionEnd(), 0);
                    edit.getText().insert(at, text.substring(i, i + 1));
                    // Idling after each character lets the editor's handlers react before the next
                    // character arrives.
                    shadowOf(Looper.getMainLooper()).idle();
                }
            } else {
                // a dialog field's text is replaced, as after selecting it all; a final newline
                // is the Enter key
                boolean enter = text.endsWith("\n");
                // Only one final newline is stripped and turned into Enter; earlier newlines stay
                // in the field text.
                edit.setText(enter ? text.substring(0, text.length() - 1) : text);
                if (enter) {
                    // Both key down and key up are sent, since a listener may act on either.
                    edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                }
            }
        }
    }

    public View firstOf(View view, Class<?> type) {
        // A hidden view hides its whole subtree, so its children are not searched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Depth-first in child order, so the earliest matching view in layout order is returned.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The window of the top activity, then any dialog showing over it.
     */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        // The activity window comes first; report draws it as the base and the dialogs over it in
        // this order.
        roots.add(top().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs whose context unwraps to the top activity count, so dialogs still
            // showing on a lower activity are left out.
            if (dialog.isShowing() && ownerOf(dialog.getContext()) == top()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    public Activity ownerOf(Context context) {
        // Base contexts are peeled until an Activity appears; reaching a context that is not a
        // wrapper gives null.
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Clicks the row of a visible list whose item reads as the label, laid out or not.
     */
    public boolean clickListItem(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Lists without an adapter are only searched as plain view groups.
        if (view instanceof AbsListView && ((AbsListView) view).getAdapter() != null) {
            AbsListView list = (AbsListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                // Preference rows match on their title, other items on String.valueOf, so a String
                // array entry matches its own text.
                CharSequence text = item instanceof android.preference.Preference ? ((android.preference.Preference) item).getTitle() : String.valueOf(item);
                if (text != null && text.toString().trim().equalsIgnoreCase(label)) {
                    // For a row that is not laid out the child index falls out of range and
                    // getChildAt gives null, which is passed on as the row view.
                    list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickListItem(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    public View find(List<View> roots, String label) {
        // The topmost window is searched first, so a dialog's button wins over a same-labelled
        // view beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Fields match only by content description, never by typed text, so typing a label into a
        // field does not make it tappable; views without text, such as icon buttons, also match by
        // content description.
        CharSequence text = view instanceof TextView && !(view instanceof EditText) ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && text.toString().trim().equalsIgnoreCase(label)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the main looper for the given seconds and as long as a progress dialog shows (at most a
     * minute), following activities the app starts.
     */
    public void settle(double seconds) throws Exception {
        // end is the requested time; limit caps waiting for a progress dialog at 60 s from now, so
        // settle(1) lasts at least 1 s and at most about 60 s.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        long limit = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end || (progressShowing() && System.currentTimeMillis() < limit)) {
            // The loop is bounded by wall-clock time while the looper clock advances 100 ms per
            // tick, so posted work runs ahead of real time; the sleep gives background threads
            // real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            // open settles for a second itself, so a screen started during the wait gets that time
            // nested inside this loop.
            follow();
        }
    }

    public boolean progressShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    public void follow() throws Exception {
        Intent next = shadowOf(top()).getNextStartedActivity();
        if (next != null) {
            // The package comes from the component when there is one, else from the intent's own
            // package.
            String pkg = next.getComponent() != null ? next.getComponent().getPackageName() : next.getPackage();
            // Implicit intents whose action starts with the app's "lorritix." prefix are resolved
            // through the package manager to an explicit activity.
            if (next.getComponent() == null && next.getAction() != null && next.getAction().startsWith("lorritix.")) {
                next.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                        .resolveActivity(next, 0).activityInfo.getComponentName());
                pkg = next.getComponent().getPackageName();
            }
            // Only activities in the app's own package are opened; other intents are handled below
            // or reported as leaving the app.
            if (next.getComponent() != null && RuntimeEnvironment.getApplication().getPackageName().equals(pkg)) {
                System.out.println("  opens " + next.getComponent().getShortClassName());
                open(next);
            } else if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // the person taps Allow: grant each permission and hand the result to the activity
                String[] names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                // Granting before the result is delivered means the app's later permission checks
                // pass as well.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]); // all PERMISSION_GRANTED
                System.out.println("  allows " + String.join(", ", names));
                // The result goes back to the requesting activity as if the system dialog had
                // returned it.
                shadowOf(top()).receiveResult(next, Activity.RESULT_OK, result);
            } else if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                // A chooser is only printed with its title and the shared text; no target app is
                // opened.
                System.out.println("  chooser \"" + next.getStringExtra(Intent.EXTRA_TITLE) + "\": " + inner.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                System.out.println("  leaves the app: " + next);
            }
        }
        // Finished activities are popped from the top, several if need be; the first always stays.
        while (stack.size() > 1 && top().isFinishing()) {
            stack.remove(stack.size() - 1);
        }
    }

    public void report(String png) throws Exception {
        Activity activity = top();
        View decor = activity.getWindow().getDecorView();
        // Uses the decor's laid-out size, so the picture follows the configured screen qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> roots = roots();
        for (View root : roots.subList(1, roots.size())) {
            canvas.save();
            // Dialog windows are drawn centred over the activity, offset by half the size
            // difference: a 900 px wide dialog on a 1080 px screen is shifted 90 px right.
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless; the quality argument of 100 does not change it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + new File(png).getAbsolutePath());
        if (activity.getActionBar() != null) {
            System.out.println("Title: " + activity.getActionBar().getTitle());
        }
        // Text is printed for every root, the activity first, then each dialog.
        for (View root : roots) {
            print(root);
        }
        // Only the latest toast is printed, and it may have been shown during any earlier step.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    public void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped; continuation lines are indented to line up under the text
        // after the tag.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            // EditText and Button are both TextViews, so these checks pick the kind before falling
            // back to plain text.
            String kind = view instanceof EditText ? "field" : view instanceof android.widget.Button ? "button" : "text";
            System.out.println("[" + kind + "] " + text.replace("\n", "\n        "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
