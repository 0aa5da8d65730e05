/*
 * Checks what the settings screen does when a choice is made and when it is left. Choosing a
 * language writes that language's starter code and name into the Data preferences; changing the
 * server blanks that server's code slot and restarts settings. Leaving settings starts the editor,
 * or the playground after a web language. Most tests call the preference listeners directly
 * instead of going through the list dialog; the first-run test taps a row of the dialog.
 */
package lorritix.compiler_editor;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing a language writes its starter code; leaving goes to the playground or the editor.
 */
public class SettingsTest extends AppTestSupport {
    /**
     * Starts the settings activity and returns the preference fragment it puts in the content
     * view; tests reach the preferences and the activity through it.
     */
    public static PreferenceFragment open() {
        SettingsActivity settings = start(SettingsActivity.class, new Intent(app(), SettingsActivity.class));
        return (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void languageChoiceWritesStarterCodeAndLeavesForTheEditor() {
        defaults().edit().putString("server", "3").commit();
        PreferenceFragment fragment = open();
        ListPreference languages = (ListPreference) fragment.findPreference("lang_name_3");
        // The listener returns true so the preference may keep the new value.
        assertTrue(languages.getOnPreferenceChangeListener().onPreferenceChange(languages, "python3"));
        assertEquals("print(\"Hello World!\")", prefs("Data").getString("code_3", ""));
        assertEquals("Python 3", prefs("Data").getString("current_language_3", ""));

        // Back after a normal language goes to the editor and finishes settings.
        fragment.getActivity().onBackPressed();
        Intent next = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(CodeEdit.class.getName(), next.getComponent().getClassName());
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void webLanguageWritesThePlaygroundAndLeavesForIt() {
        PreferenceFragment fragment = open();
        ListPreference languages = (ListPreference) fragment.findPreference("lang_name");
        // Calling the listener writes the playground code but does not store the value; setValue
        // stores it, so the stored language is the web one when back is pressed.
        languages.getOnPreferenceChangeListener().onPreferenceChange(languages, "36");
        languages.setValue("36");
        assertTrue(prefs("Data").getString("html_code", "").contains("<pre id = \"result\" ></pre>"));
        assertTrue(prefs("Data").getString("js_code", "").startsWith("$(document).ready"));

        fragment.getActivity().onBackPressed();
        assertEquals(Html_Play.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changingServerClearsTheCodeAndRestarts() {
        prefs("Data").edit().putString("code_2", "old").commit();
        PreferenceFragment fragment = open();
        android.preference.Preference server = fragment.findPreference("server");
        // Blanks server 2's code slot, which reads "" instead of the default "x", then restarts
        // settings.
        server.getOnPreferenceChangeListener().onPreferenceChange(server, "2");
        assertEquals("", prefs("Data").getString("code_2", "x"));
        assertTrue(fragment.getActivity().isFinishing());
        assertEquals(SettingsActivity.class.getName(), shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunOpensTheCurrentServersLanguages() {
        defaults().edit().putString("server", "2").commit();
        SettingsActivity settings = start(SettingsActivity.class, new Intent(app(), SettingsActivity.class).putExtra("first_t", true));
        // With first_t set, settings opens the current server's language list at once as an
        // AlertDialog.
        android.widget.ListView rows = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // The row is found by name in server 2's array, so the test still holds if the array is
        // reordered.
        int python = java.util.Arrays.asList(app().getResources().getStringArray(R.array.lang_names_2)).indexOf("Python 3");
        rows.performItemClick(null, python, 0);
        // Runs the click's handler, which writes the chosen language.
        idle();
        assertEquals("Python 3", prefs("Data").getString("current_language_2", ""));
        settings.onBackPressed();
        assertEquals(CodeEdit.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
