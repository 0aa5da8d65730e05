/*
 * Drives the code editor end to end against the compile servers. Each test writes the server
 * choice and language into preferences, fills the saved code slots, starts the editor and runs the
 * program through the input dialog, then waits for the result, error or status text. Tests that
 * need a different remote config copy the JSON file named by the "stubs.database" property with
 * one piece of text replaced, and point the property at the copy. restoreDatabase puts the
 * property back and deletes the copy after every test, so no test leaks its config into the next.
 */
package lorritix.compiler_editor;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs programs on the four compile servers the database file names, through the input dialog.
 */
public class RunCodeTest extends AppTestSupport {
    /**
     * Read once when the class loads, so it still holds the original path after changeDatabase
     * repoints the property; restoreDatabase depends on that.
     */
    public static final String DATABASE = System.getProperty("stubs.database");

    /**
     * One shared path in the temp directory; each changeDatabase call overwrites it.
     */
    public final File changed = new File(System.getProperty("java.io.tmpdir"), "database-changed.json");

    @After
    public void restoreDatabase() {
        System.setProperty("stubs.database", DATABASE);
        // File.delete returns false without throwing when no copy was written, so tests that never
        // changed the database pass through here unharmed.
        changed.delete();
    }

    /**
     * Points the database stand-in at a copy of its file with one text replaced.
     */
    public void changeDatabase(String from, String to) throws Exception {
        // Always reads the original file, so two calls in one test do not stack: the second call's
        // copy holds only its own change.
        String json = new String(Files.readAllBytes(new File(DATABASE).toPath()), StandardCharsets.UTF_8);
        // String.replace swaps every occurrence and leaves the text unchanged when from does not
        // match exactly, spacing included, so a mistyped key leaves the test on the original
        // config.
        Files.write(changed.toPath(), json.replace(from, to).getBytes(StandardCharsets.UTF_8));
        System.setProperty("stubs.database", changed.getPath());
    }

    /**
     * Starts the editor on a server with a program, waits for the remote config and runs it with
     * the given input.
     */
    public CodeEdit run(String server, String code, String input) throws InterruptedException {
        // commit writes synchronously, so the value is in place before the editor starts and reads
        // it.
        defaults().edit().putString("server", server).commit();
        // All three code slots get the program, so it is there whichever server's slot the editor
        // loads.
        prefs("Data").edit().putString("code", code).putString("code_2", code).putString("code_3", code).commit();
        CodeEdit editor = startEditor(false);
        // Running before the remote config arrives would find no server URLs; this waits until the
        // server 4 URL has been read and the client version matches the one in the database file.
        waitUntil(() -> editor.server4Url.startsWith("http") && editor.cliVersion.equals("stub-client"));
        editor.runButton.performClick();
        // The run button opens the input dialog, picked up here as the most recently created
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtInputs)).setText(input);
        dialog.findViewById(R.id.btnRun).performClick();
        // Returns right after the click; the run finishes asynchronously, so callers poll the
        // result views with waitUntil.
        return editor;
    }

    public static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void serverOneCompilesAndRunsWithInput() throws InterruptedException {
        // Server 1 reads its language id from lang_name; servers 2 and 3 use lang_name_2 and
        // lang_name_3, as the next tests show.
        defaults().edit().putString("lang_name", "24").commit();
        CodeEdit editor = run("1", "print(input() * 2)", "ab");
        waitUntil(() -> text(editor.resultText).contains("abab"));
        assertEquals("0 errors", text(editor.errorText));
        // the input is kept for the next run while "save input" is checked
        assertEquals("ab", prefs("Data").getString("saved_input", ""));
    }

    @Test
    public void serverTwoReportsTheProgramsErrors() throws InterruptedException {
        defaults().edit().putString("lang_name_2", "python 3.0").commit();
        CodeEdit editor = run("2", "print(1/0)", "");
        waitUntil(() -> text(editor.errorText).contains("ZeroDivisionError"));
    }

    @Test
    public void serverThreeIsPolledUntilTheRunEnds() throws InterruptedException {
        defaults().edit().putString("lang_name_3", "python3").commit();
        // The 1.5 second sleep makes the run outlast a single request, so the editor has to poll
        // server 3 again before the output appears.
        CodeEdit editor = run("3", "import time\ntime.sleep(1.5)\nprint(input())", "polled");
        waitUntil(() -> text(editor.resultText).contains("polled"));
        // Server 3 reports time in seconds, unlike the milliseconds label server 4 gives below.
        assertTrue(text(editor.statusText).startsWith("Time ( Sec ) : "));
    }

    @Test
    public void serverFourRunsWhenTheDatabaseDefaultIsFour() throws Exception {
        defaults().edit().putString("lang_name", "24").commit();
        // The server preference stays "1"; this database key picks between servers 1 and 4, so
        // setting it to "4" sends the run to server 4.
        changeDatabase("\"default_server_1or4\": \"1\"", "\"default_server_1or4\": \"4\"");
        CodeEdit editor = run("1", "print('four', input())", "x");
        waitUntil(() -> text(editor.resultText).contains("four x"));
        assertTrue(text(editor.statusText).startsWith("Time ( Milli Sec ) : "));
    }

    @Test
    public void webLanguageShowsThePreviewInsteadOfRunning() {
        // Id 36 is handled as a web language: the run button shows the preview instead of calling
        // a server, so no input dialog or config wait is needed.
        defaults().edit().putString("lang_name", "36").commit();
        prefs("Data").edit().putString("code", "<p>hi</p>").commit();
        CodeEdit editor = startEditor(false);
        editor.runButton.performClick();
        // The preview is set up through the main looper; idle flushes it before the checks.
        idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_main_w).getVisibility());
        assertEquals("<p>hi</p>", shadowOf(editor.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void remoteConfigIsCachedAndMaintenanceMessageShown() throws Exception {
        // Turning maintenance mode on in the copied config makes the editor show the server
        // message.
        changeDatabase("\"mode\": \"no\"", "\"mode\": \"yes\"");
        CodeEdit editor = startEditor(false);
        TextView message = editor.findViewById(R.id.message_server);
        waitUntil(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("The compile servers are under maintenance.", text(message));
        // The config is cached in the data_24 preferences; waiting for the client version key
        // makes sure the cache was written before the other keys are read.
        waitUntil(() -> prefs("data_24").getString("cli_v", "").equals("stub-client"));
        assertEquals("3", prefs("data_24").getString("version_no", ""));
        assertEquals("http://127.0.0.1:8089/s1/compile", prefs("data_24").getString("s_1_url", ""));
    }
}
