/*
 * Exercises the Html_Play screen, whose HTML, CSS and JS tabs each hold an editor reached through
 * static members of HtmlEditorFragment, CssSource and JsSource. The three texts are seeded in, and
 * saved to, the "Data" preferences under html_code, css_code and js_code. The Run button loads
 * them, joined, into a WebView in a bottom sheet. Because the editors are static, each test reads
 * them only after its own screen has been built.
 */
package lorritix.compiler_editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import app.css.CssSource;
import app.css.HtmlEditorFragment;
import app.css.JsSource;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The HTML/CSS/JS playground: its three editors, the preview and saving on leave.
 */
public class PlaygroundTest extends AppTestSupport {
    @Test
    public void previewJoinsTheThreeEditorsAndLeavingSavesThem() {
        prefs("Data").edit().putString("html_code", "<p>a</p>").putString("css_code", "p{color:red}")
                .putString("js_code", "var x;").commit();
        // Keeping the controller lets the test pause and stop the screen later, as leaving it
        // does.
        ActivityController<Html_Play> controller = Robolectric.buildActivity(Html_Play.class, new Intent(app(), Html_Play.class)).setup();
        Html_Play play = controller.get();
        idle();
        assertEquals("<p>a</p>", HtmlEditorFragment.getEditorText());
        assertEquals("p{color:red}", CssSource.getEditorText());
        assertEquals("var x;", JsSource.getEditorText());

        // once the JS tab was visited, the preview and the saves read the CSS and JS editors
        TabLayout tabs = play.findViewById(R.id.tabs);
        // Tab 2 is the JS tab, and its editor is edited only after the tab has been visited.
        tabs.getChildAt(2).performClick();
        JsSource.codeEditor.setTextContent("var y;");
        tabs.getChildAt(0).performClick();
        View page = play.findViewById(R.id.view_pager);
        page.findViewById(R.id.btnRun).performClick();
        idle();
        WebView web = HtmlEditorFragment.editor.getRootView().findViewById(R.id.webview);
        // Worked result: the HTML comes first, then the CSS inside a style tag, then the JS inside
        // a script tag, using the edited "var y;" rather than the seeded "var x;".
        assertEquals("<p>a</p><style>p{color:red}</style><script>var y;</script>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        // Run leaves the sheet in state 3, and the first back press turns it to 4.
        assertEquals(3, HtmlEditorFragment.bottomSheetBehavior.getState());

        // back first closes the preview sheet, then saves and leaves
        play.onBackPressed();
        assertEquals(4, HtmlEditorFragment.bottomSheetBehavior.getState());
        HtmlEditorFragment.editor.setTextContent("<p>b</p>");
        // Pausing and stopping saves the HTML and JS editors' current texts.
        controller.pause().stop();
        assertEquals("<p>b</p>", prefs("Data").getString("html_code", ""));
        assertEquals("var y;", prefs("Data").getString("js_code", ""));
    }

    @Test
    public void toolBarsSwapAndSaveEachTab() {
        Html_Play play = start(Html_Play.class, new Intent(app(), Html_Play.class));
        View html = HtmlEditorFragment.editor.getRootView();
        html.findViewById(R.id.swap_1).performClick();
        assertEquals(View.VISIBLE, html.findViewById(R.id.layout_2).getVisibility());
        // Swapping shows the second tool bar, makes the first invisible rather than gone, and
        // stores 2 as the layout choice.
        assertEquals(View.INVISIBLE, html.findViewById(R.id.layout_1).getVisibility());
        assertEquals(2, prefs("get_layout").getInt("get_layout", 1));

        // The CSS tab's save button sits in the view two levels above its editor.
        CssSource.editor.setTextContent("b{}");
        ((View) CssSource.editor.getParent().getParent()).findViewById(R.id.save_2).performClick();
        assertEquals("b{}", prefs("Data").getString("css_code", ""));
        // Saving stores css_code while the pager stays on screen.
        assertTrue(play.findViewById(R.id.view_pager).isShown());
    }

    @Test
    public void importedHtmlStaysAfterThePickerCloses() throws Exception {
        prefs("Data").edit().putString("html_code", "<p>old</p>").commit();
        ActivityController<Html_Play> controller = Robolectric.buildActivity(Html_Play.class, new Intent(app(), Html_Play.class)).setup();
        idle();
        HtmlEditorFragment.editor.getRootView().findViewById(R.id.import_1).performClick();
        // The picker intent is captured before the stop, because the result has to be answered
        // against it.
        Intent picker = shadowOf(controller.get()).getNextStartedActivity();
        controller.pause().stop();

        File file = File.createTempFile("page", ".html");
        Files.write(file.toPath(), "<p>new</p>".getBytes(StandardCharsets.UTF_8));
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The result arrives while the screen is stopped. After the restart the imported text,
        // with a newline added, must win over the "<p>old</p>" stored before.
        controller.restart().resume();
        idle();
        assertEquals("<p>new</p>\n", HtmlEditorFragment.getEditorText());
        file.delete();
    }

    @Test
    public void sharedStreamFillsTheTabsAndAnInterruptedPermissionRequestPasses() throws Exception {
        File file = File.createTempFile("style", ".css");
        Files.write(file.toPath(), "b{}".getBytes(StandardCharsets.UTF_8));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/css").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        Html_Play play = start(Html_Play.class, send.setClass(app(), Html_Play.class));
        ((TabLayout) play.findViewById(R.id.tabs)).getChildAt(2).performClick();
        // A shared CSS stream fills both the CSS and the JS editors, each text ending with an
        // added newline.
        assertEquals("b{}\n", CssSource.getEditorText());
        assertEquals("b{}\n", JsSource.getEditorText());
        file.delete();

        // an interrupted request gives empty results
        for (Fragment tab : play.getSupportFragmentManager().getFragments()) {
            // The test passes as long as no tab throws on the empty permission and result arrays.
            tab.onRequestPermissionsResult(33, new String[0], new int[0]);
        }
    }
}
