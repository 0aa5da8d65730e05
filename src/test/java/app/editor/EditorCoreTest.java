/*
 * Drives the editor library's TextProcessor on its own, outside any app screen, through bracket
 * and quote completion, undo and redo, the suggestion filter, keyword colours, find and replace,
 * and line jumps. The @Before method builds a fresh editor for each test with Python, the Darcula
 * scheme, new undo and redo stacks and space indentation. The type helper enters text one
 * character at a time and drains the main looper after each character.
 */
package app.editor;

import android.app.Activity;
import android.os.Looper;
import android.text.style.ForegroundColorSpan;
import android.widget.Filter;

import app.editor.lines.LineOutOfBoundsException;
import app.editor.model.EditorConfig;
import app.ui.EditorSuggestionAdapter;

import com.brackeys.ui.editorkit.widget.TextProcessor;

import lorritix.start.AppRunner;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The editor core under the app's settings: auto-complete edits, undo, suggestions, colours,
 * find and the line index.
 */
@RunWith(AppRunner.class)
public class EditorCoreTest {
    public TextProcessor editor;

    @Before
    public void open() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editor = new TextProcessor(activity, null);
        activity.setContentView(editor);
        editor.setLanguage(new d.b.a.b.l.PythonLanguage());
        editor.setColorScheme(d.b.a.a.g.EditorTheme.DARCULA);
        editor.setUndoStack(new d.b.a.a.h.UndoStack());
        editor.setRedoStack(new d.b.a.a.h.UndoStack());
        // the options CodeEdit turns on
        EditorConfig config = new EditorConfig();
        config.insertSpaces = true;
        editor.setEditorConfig(config);
    }

    public void type(String text) {
        for (char c : text.toCharArray()) {
            editor.getText().insert(editor.getSelectionEnd(), String.valueOf(c));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bracketsAndQuotesCloseAndNewLinesIndent() {
        // Only four characters are typed, yet the expected text has six, so the closing quote and
        // bracket are added by the editor.
        type("f(\"a");
        assertEquals("f(\"a\")", editor.getText().toString());
        // Typing the closing pair over the one already added leaves the text unchanged, and the
        // cursor ends at 6, just past the bracket.
        type("\")");
        assertEquals("f(\"a\")", editor.getText().toString());
        assertEquals(6, editor.getSelectionEnd());

        editor.setTextContent("");
        // Worked numbers: the brace gets its closing pair, and Enter between them leaves an inner
        // line of six spaces (the two leading ones plus four more), while the closing brace keeps
        // the two-space indent. The cursor at 13 is the 7 characters of "  if {\n" plus those 6
        // spaces.
        type("  if {\n");
        assertEquals("  if {\n      \n  }", editor.getText().toString());
        assertEquals(13, editor.getSelectionEnd());
    }

    @Test
    public void undoTakesBackTheKeystrokeWithItsCompletion() {
        type("x = [");
        assertEquals("x = []", editor.getText().toString());
        // One undo empties all of "x = []", so here the typed run and its completion count as a
        // single undo step.
        editor.undo();
        assertEquals("", editor.getText().toString());
        editor.redo();
        assertEquals("x = []", editor.getText().toString());
    }

    @Test
    public void suggestionsMatchThePrefixButNotTheWordItself() throws Exception {
        EditorSuggestionAdapter adapter = new EditorSuggestionAdapter(editor.getContext());
        editor.setSuggestionAdapter(adapter);
        editor.setTextContent("printer = 1");
        Filter filter = adapter.getFilter();
        // Matching ignores case: "PRI" must still give only entries whose lower-cased text starts
        // with "pri".
        filter.filter("PRI");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.getCount() > 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            assertTrue(adapter.getItem(i).text.toLowerCase().startsWith("pri"));
        }
        filter.filter("print");
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < adapter.getCount(); i++) {
            assertTrue(!adapter.getItem(i).text.equals("print"));
        }

        // a newer run that ends before the older run's results show leaves those results as they were
        Method perform = filter.getClass().getMethod("performFiltering", CharSequence.class);
        // getMethod finds only public methods, so both methods must be public in this filter
        // class. publishResults is looked up with performFiltering's return type so that the two
        // signatures line up.
        Method publish = filter.getClass().getMethod("publishResults", CharSequence.class, perform.getReturnType());
        perform.setAccessible(true);
        publish.setAccessible(true);
        Object older = perform.invoke(filter, "PRI");
        perform.invoke(filter, "zzz");
        publish.invoke(filter, "PRI", older);
        assertTrue(adapter.getCount() > 0);
    }

    @Test
    public void keywordsTakeTheSchemesColour() {
        editor.setTextContent("def f():\n    return 1");
        // No looper idle follows setTextContent, so the colour spans over "def" must already be in
        // place when it returns.
        ForegroundColorSpan[] spans = editor.getText().getSpans(0, 3, ForegroundColorSpan.class);
        assertEquals(d.b.a.a.g.EditorTheme.DARCULA.keywordColor, spans[0].getForegroundColor());
    }

    @Test
    public void findMovesThroughMatchesAndReplaces() {
        editor.setTextContent("ab ab abc");
        // "ab" occurs three times, at 0, 3 and 6, but with these flags two matches are counted and
        // the first is selected.
        assertEquals(2, editor.find("ab", true, true, false));
        assertEquals(0, editor.getSelectionStart());
        editor.findNext();
        assertEquals(3, editor.getSelectionStart());
        editor.findPrevious();
        assertEquals(0, editor.getSelectionStart());
        // With the last flag set, "." matches any character, so "a." finds the three "ab" runs,
        // and replacing each with "x" turns "ab ab abc" into "x x xc".
        assertEquals(3, editor.find("a.", false, false, true));
        editor.replaceAllFindResults("x");
        assertEquals("x x xc", editor.getText().toString());
    }

    @Test
    public void aLineOutsideTheTextIsRefused() {
        editor.setTextContent("one\ntwo");
        editor.gotoLine(1);
        assertEquals(4, editor.getSelectionStart());
        try {
            editor.gotoLine(5);
            fail();
        } catch (LineOutOfBoundsException e) {
            assertEquals("Line 5 does not exists", e.getMessage());
        }
    }
}
