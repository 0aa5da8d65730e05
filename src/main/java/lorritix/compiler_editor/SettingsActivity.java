/*
 * Builds the settings screen of a code editor that can run programs on one of three servers, and
 * routes the user back to the right editor when they leave. The activity applies the stored theme,
 * reads the selected server into the static field server, and then hosts SettingsFragment, which
 * reads that field to decide which of the three language lists to keep. Choosing a language writes
 * starter code and labels into the "Data" preferences file. Changing the server or theme restarts
 * the activity so the new value is read again. Leaving through back or the up arrow opens
 * Html_Play for a web language and CodeEdit for any other language.
 */
package lorritix.compiler_editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.VectorEnabledTintResources;
import androidx.collection.ArraySet;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

/**
 * The activity keeps no per-instance state of its own. Everything it decides comes from three
 * SharedPreferences files: the default file written by the preference widgets, "Data" written by
 * the fragment's listeners, and "MyPref" holding purchase flags.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * The selected server, normally 1, 2 or 3, is parsed in onCreate before the fragment is
     * created. It is static, so the nested SettingsFragment and its listeners read it without
     * holding a reference to the activity. It also keeps the last parsed value between instances
     * until the next onCreate overwrites it.
     */
    public static int server ;
    /**
     * Replaces the default back behaviour, which would simply finish, with a choice of
     * destination. super.onBackPressed is never called, so in the web branch this activity stays
     * alive under Html_Play.
     */
    @Override
    public void onBackPressed() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // "Data" is a separate private file from the default preferences, so a key with the same
        // name can hold different values in the two files.
        SharedPreferences dataPrefs = getSharedPreferences("Data", MODE_PRIVATE);
        String server3Language = settings.getString("lang_name_3", "c");
        // Float.parseFloat accepts both "36" and "36.0". A non-numeric stored string throws
        // NumberFormatException here and stops the back handling.
        Float server1Language = Float.parseFloat(settings.getString("lang_name", "4"));
        String server2Language = dataPrefs.getString("lang_name_2", "c");
        // Server 1 marks the web language by the numeric value 36, while servers 2 and 3 mark it
        // by the string "web". lang_name and lang_name_3 are read from the default preferences,
        // but lang_name_2 is read from the "Data" file that the server 2 listener writes.
        // server1Language == 36 unboxes the Float and compares numerically, so "36" and "36.0"
        // both match.
        if((server==3 && Objects.equals(server3Language, "web")) || (server==1 && server1Language==36) || (server==2 && Objects.equals(server2Language, "web"))){
            // No flags are set and finish is not called on this path, so Html_Play is pushed on
            // top of the settings screen in the same task.
            Intent htmlPlay = new Intent(SettingsActivity.this, Html_Play.class);
            startActivity(htmlPlay);
        }
        else {
            Intent intent = new Intent(SettingsActivity.this, CodeEdit.class);
            // NEW_TASK together with CLEAR_TASK removes every activity already in the task, this
            // one included, before CodeEdit starts. Back from CodeEdit therefore leaves the app
            // instead of returning here.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // finish also ends this instance directly, rather than leaving its removal to the task
            // clear alone.
            finish();
        }
    }

    /**
     * The order of steps matters: the theme is set before any view is inflated, and server is
     * parsed before the fragment transaction, because SettingsFragment.onCreate reads
     * SettingsActivity.server.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // The theme preference is stored as a string. Parsing it as a float and casting to int
        // lets a value such as "2.0" become 2. A value such as "2.7" would be truncated toward
        // zero to 2.
        int theme = (int) Float.parseFloat(settings.getString("theme_color", "0"));

        // The same parse-then-cast applies: "3" or "3.0" gives server 3, and when the key is
        // absent the default "1" gives server 1.
        server = (int) Float.parseFloat(settings.getString("server", "1"));
        // Logs the stored index before it is replaced by a style resource id below.
        Log.e("---Theme color before  ", String.valueOf(theme));
        if (theme == 0) {
            theme = R.style.bluegrey_theme_1;
        }
        if (theme == 1) {
            theme = R.style.black_theme_1;
        }
        if (theme == 2) {
            theme = R.style.blue_theme_1;
        }
        if (theme == 3) {
            theme = R.style.green_theme_1;
        }
        if (theme == 4) {
            theme = R.style.purple_theme_1;
        }
        if (theme == 5) {
            theme = R.style.pink_theme_1;
        }
        // setTheme only affects views inflated after it, so it must come before setContentView.
        // Otherwise the layout and action bar would use the manifest theme.
        setTheme(theme);

        setContentView(R.layout.activity_settings);
        // requireNonNull makes onCreate throw NullPointerException if getSupportActionBar() returns
        // null, before setDisplayHomeAsUpEnabled and setHomeButtonEnabled are called.
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        // Together with setHomeButtonEnabled below, this shows the up arrow. A tap on it arrives
        // in onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Puts a new SettingsFragment into the window's root content container. Using replace
        // rather than add means a fragment restored after recreation is swapped out instead of
        // being stacked under a second copy.
        getFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content, new SettingsFragment())
                .commit();

    }
    /**
     * Handles the action bar up arrow with the same routing as onBackPressed. For server 2 with
     * "web" stored as lang_name_2 in "Data", a tap opens Html_Play. For the same server with "c"
     * stored, it opens CodeEdit on a cleared task.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Only the home item is routed. Any other menu item goes straight to the superclass.
        if (id == android.R.id.home) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            SharedPreferences dataPrefs = getSharedPreferences("Data", MODE_PRIVATE);
            String server3Language = settings.getString("lang_name_3", "c");
            Float server1Language = Float.parseFloat(settings.getString("lang_name", "4"));
            String server2Language = dataPrefs.getString("lang_name_2", "c");
            // This condition must be kept identical to the one in onBackPressed, or back and up
            // would lead to different screens for the same stored language.
            if((server==3 && Objects.equals(server3Language, "web")) || (server==1 && server1Language==36) || (server==2 && Objects.equals(server2Language, "web"))){
                Intent htmlPlay = new Intent(SettingsActivity.this, Html_Play.class);
                startActivity(htmlPlay);
            }
            else {
                Intent intent = new Intent(SettingsActivity.this, CodeEdit.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }
        // The superclass result is returned even after the home item has been routed, so the
        // framework's own handling of the item still runs.
        return super.onOptionsItemSelected(menuItem);
    }
    /**
     * The fragment shows the preferences inflated from R.xml.settings and wires a listener to each
     * of them. It is static so it can be re-created by the framework without an activity instance,
     * and it reaches shared state only through SettingsActivity.server, getActivity() and
     * SharedPreferences.
     */
    public static class SettingsFragment extends PreferenceFragment  {
        // Initializes compat library state before the fragment is used.
        static {
            ArraySet<WeakReference<AppCompatDelegate>> activityDelegates = AppCompatDelegate.sActivityDelegates;
            VectorEnabledTintResources.sCompatVectorFromResourcesEnabled = true;
        }

        /**
         * The steps run in this order: inflate the preferences, look them up, optionally open a
         * language dialog, set up the premium row, hide the other servers' language lists, and
         * then attach all listeners.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Inflating must come before any findPreference call. Before this line the screen is
            // empty and every lookup would return null.
            addPreferencesFromResource(R.xml.settings);

            // Each key must exist in R.xml.settings. Otherwise findPreference returns null and the
            // later setSummary, setTitle or listener calls throw NullPointerException.
            final Preference rate_us = findPreference("rate_us");
            final Preference theme_color = findPreference("theme_color");
            Preference sendapp = findPreference("sendapp");
            Preference moreapps = findPreference("moreapps");
            final Preference email = findPreference("email");
            final Preference bug = findPreference("bug");
            final Preference lang_name = findPreference("lang_name");
            final Preference lang_name_2 = findPreference("lang_name_2");
            final Preference lang_name_3 = findPreference("lang_name_3");
            final Preference server = findPreference("server");
            final Preference premium = findPreference("premium");
            final Preference policy = findPreference("policy");

            // Both extras default to false when the launching intent does not carry them, so a
            // plain launch opens no dialog.
            boolean firstTime = getActivity().getIntent().getBooleanExtra("first_t",false);
            boolean changeLang = getActivity().getIntent().getBooleanExtra("change_lang",false);
            // The position passed to onItemClick counts rows in the screen as inflated, because
            // the removals further down have not run yet. Servers 1, 2 and 3 therefore select rows
            // 0, 1 and 2 of the full list.
            if (changeLang){
                if(SettingsActivity.server==1){
                    // Simulates a tap on the row at the given position, which opens that
                    // preference's selection dialog. The view arguments are passed as null and
                    // only the position is used to find the row.
                    getPreferenceScreen().onItemClick(null, null, 0, 0);
                }
                if(SettingsActivity.server==2){
                    getPreferenceScreen().onItemClick(null, null, 1, 0);
                }
                if(SettingsActivity.server==3){
                    getPreferenceScreen().onItemClick(null, null, 2, 0);
                }
            }
            // When both extras are set, the current server's row opens a second time.
            if (firstTime){
                // server - 1 turns servers 1 to 3 into positions 0 to 2, the same rows chosen by
                // the changeLang branch above.
                getPreferenceScreen().onItemClick(null, null, SettingsActivity.server - 1, 0);
            }
            // The three purchase flags live in the "MyPref" file through getMyPrefs. Each defaults
            // to false, so a user with no stored purchase keeps the premium row as defined in the
            // XML.
            boolean onetime = getMyPrefs().getBoolean("onetime",false);
            boolean monthly = getMyPrefs().getBoolean("monthly",false);
            boolean yearly = getMyPrefs().getBoolean("yearly",false);
            if (onetime ||
                    (monthly) ||
                    (yearly)){
                // Passing null as the theme to getDrawable loads the drawable without applying the
                // current theme's attributes.
                premium.setIcon(getResources().getDrawable(R.drawable.premium_user_icon,null));
                premium.setTitle("Welcome, Premium User");
                premium.setSummary(getString(R.string.thanks_premium_user));
            }

            // At most one of the three blocks runs. Each one keeps only its own server's language
            // list and removes the other two. For server 2, lang_name and lang_name_3 are removed
            // and lang_name_2 stays.
            if(SettingsActivity.server==1){
                PreferenceScreen preferenceScreen = getPreferenceScreen();
                // Removing a preference from the screen only hides it. Its stored value in the
                // default preferences is kept, so switching back to server 1 later still shows
                // that server's previous choice.
                preferenceScreen.removePreference(lang_name_2);
                preferenceScreen.removePreference(lang_name_3);
                // Shows the active server in the title, because the server list's own summary is
                // not changed here.
                server.setTitle("Change Server [ Server 1 ]");
                // The lang_name entry in the XML must be a ListPreference or this cast throws
                // ClassCastException.
                ListPreference list = (ListPreference)findPreference("lang_name");
                // getEntry returns the display label matching the currently stored value, not the
                // value itself, so the summary shows a language name.
                CharSequence label = list.getEntry();
                lang_name.setSummary("Select Language from the List" + "\n" +
                        "This will override your previous content " + "\n" +
                        "[Server " + SettingsActivity.server + " ]" + "\n" +
                        "Current Language : "+  label);
            }
            if(SettingsActivity.server==2){
                PreferenceScreen preferenceScreen = getPreferenceScreen();
                preferenceScreen.removePreference(lang_name);
                preferenceScreen.removePreference(lang_name_3);
                server.setTitle("Change Server [ Server 2 ]");
                ListPreference list = (ListPreference)findPreference("lang_name_2");
                CharSequence label = list.getEntry();
                lang_name_2.setSummary("Select Language from the List" + "\n" +
                        "This will override your previous content " + "\n" +
                        "[Server " + SettingsActivity.server + " ]" + "\n" +
                        "Current Language : "+  label);
            }
            if(SettingsActivity.server==3){
                PreferenceScreen preferenceScreen = getPreferenceScreen();
                preferenceScreen.removePreference(lang_name);
                preferenceScreen.removePreference(lang_name_2);
                server.setTitle("Change Server [ Server 3 ]");
                ListPreference list = (ListPreference)findPreference("lang_name_3");
                CharSequence label = list.getEntry();
                lang_name_3.setSummary("Select Language from the List" + "\n" +
                        "This will override your previous content " + "\n" +
                        "[Server " + SettingsActivity.server + " ]" + "\n" +
                        "Current Language : "+  label);
            }
            // The premium row opens the purchase screen. The flags it shows come from "MyPref",
            // which this fragment only reads.
            premium.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Intent intent = new Intent(getActivity(), In_AppPurchase.class);
                    startActivity(intent);
                    // Returning false tells the framework the click was not fully handled, so the
                    // preference's default click handling still runs after the purchase screen
                    // starts.
                    return false;
                }
            });

            // Switching server empties the code buffers of all three servers and the saved HTML,
            // CSS, JS and program inputs, so no old code is shown under the new server. The
            // activity then restarts itself so onCreate parses the new server and rebuilds the
            // screen.
            server.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference pref, Object value) {

                    // Every write in this listener goes to "Data", not to the default file where
                    // the server value itself is kept.
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("Data", MODE_PRIVATE).edit();
                    // The three code keys are cleared together, not just the one for the old
                    // server.
                    editor.putString("code", "");
                    editor.putString("code_2", "");
                    editor.putString("code_3", "");
                    editor.putString("saved_input_HTML", "");
                    editor.putString("saved_input_CSS", "");
                    editor.putString("saved_input_JS", "");
                    editor.putString("saved_input_prog", "");
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the restarted activity already reads the empty values.
                    editor.apply();
                    // The activity is restarted with the same intent it was launched with, so its
                    // first_t and change_lang extras come along. If either was true, the restarted
                    // screen opens the language dialog again for the new server.
                    Intent intent = getActivity().getIntent();
                    // Calling overridePendingTransition(0, 0) both before and after finish
                    // suppresses both the closing and opening animations, so the restart looks
                    // like an in-place refresh.
                    getActivity().overridePendingTransition(0, 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                    // finish and startActivity take effect after this callback returns. By then,
                    // the change accepted by returning true has been stored, so the new onCreate
                    // reads the new server.
                    startActivity(intent);


                    // Returning true lets the ListPreference save the chosen server into the
                    // default preferences.
                    return true;
                }
            });

            // Handles a language chosen for server 1, whose list values are numeric strings. It
            // shows the new label, updates the summary, seeds the web parts when the value is
            // "36", and stores that language's starter program under "code" in "Data".
            lang_name.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference pref, Object value) {

                    // This editor collects all the writes below, which are saved together by the
                    // single apply at the end of the block.
                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("Data", MODE_PRIVATE).edit();
                    ListPreference list = (ListPreference)findPreference("lang_name");

                    // getEntry still gives the label of the previous selection here, because the
                    // change listener runs before the new value is stored. entries[index] is the
                    // label of the new selection, so label holds the old one.
                    CharSequence label = list.getEntry();

                    // findIndexOfValue looks up the chosen value's position in the list's values
                    // array. The label at that same position in the entries array is the new
                    // language name used in the toast, the summary and current_language_1.
                    int index = list.findIndexOfValue(value.toString());
                    CharSequence[] entries=list.getEntries();
                    // The empty string in front turns the CharSequence entry into a String for the
                    // toast.
                    Toast.makeText(getContext(), ""+ entries[index], Toast.LENGTH_LONG).show();
                    String summary = "Select Language from the List" + "\n" +
                            "This will override your previous content " + "\n" +
                            "[Server " + SettingsActivity.server + " ]" + "\n" +
                            " Current Language : "+  entries[index];
                    // The summary is built once in onCreate, so it is refreshed here to show the
                    // new language without a restart.
                    lang_name.setSummary(summary);
                    Log.e("lang name ", entries[index].toString());
                    Log.e("lang key ", value.toString());

                    // "36" is the same web value that onBackPressed checks numerically for server
                    // 1. Only for it are the separate HTML, CSS and JS parts seeded.
                    if (((value.toString()).equals("36"))) {

                        // The web editor's parts are stored under html_code, css_code and js_code,
                        // apart from the combined page stored under "code" below. This gives that
                        // editor a fresh starting point each time the web language is chosen.
                        editor.putString("html_code","<!-- You can run all the Web Programming languages\n" +
                                "    If you want bootstrap, jquery, Angular JS or any framework\n" +
                                "     please provide FULL URL\n" +
                                "    Eg: <Script src=https://ajax.googleapis.com/ajax/libs/jquery/3.5.1/jquery.min.js></script> -->\n" +
                                "    <!DOCTYPE html>\n" +
                                "    <html>\n" +
                                "    <head>\n" +
                                "        <title>Hello, world!</title>\n" +
                                "    \t<meta charset=\"utf-8\" />\n" +
                                "     \n" +
                                "        <script language=\"javascript\" type=\"text/javascript\" src=\"https://code.jquery.com/jquery-latest.min.js\"></script>\n" +
                                "        \n" +
                                "    </head>\n" +
                                "    <body>\n" +
                                "        <pre id = \"result\" ></pre>\n" +
                                "    </body>\n" +
                                "    </html>");
                        // The CSS part holds only style rules. It is stored separately so it can
                        // be edited apart from the markup.
                        editor.putString("css_code","body {\n" +
                                "          font - family: Arial;\n" +
                                "         }\n" +
                                "          \n" +
                                "    pre { \n" +
                                "     font - family: \"Consolas\",monospace;\n" +
                                "     font - size: 14px;\n" +
                                "     white - space: pre - wrap; \n" +
                                "     word - wrap: break-word; width: 99 %;\n" +
                                "     color: red; \n" +
                                "     }");
                        // The script part adds the sentence one character every 50 ms to the pre
                        // element with id "result", which is defined in html_code above. The two
                        // parts must keep that id in step.
                        editor.putString("js_code","$(document).ready(function() {\n" +
                                "                printSentence(\"result\", \"Hello, ExampleStudio!\");\n" +
                                "            });\n" +
                                "            function printSentence(id, sentence) {\n" +
                                "                for (var i = 0; i < sentence.length; i++)\n" +
                                "                {\n" +
                                "                    (function(index) {\n" +
                                "                        setTimeout(function() {\n" +
                                "                            document.getElementById(id).innerHTML += sentence[index];\n" +
                                "                        }, 50 * i);\n" +
                                "                    })(i);\n" +
                                "                }\n" +
                                "            }");
                    }

                    {
                        // Starter code for each language of server 1
                        HashMap<String, String> codes = new HashMap<>();
                        // The map is rebuilt on every change. Its keys must equal the values in
                        // the lang_name list of the XML, because codes.get(value.toString()) looks
                        // up the chosen value directly. For example, choosing the entry whose
                        // value is "6" stores the C program under key "6" into "code".
                        codes.put("1", "using System;\n" +
                                "using System.Collections.Generic;\n" +
                                "using System.Linq;\n" +
                                "using System.Text.RegularExpressions;\n" +
                                "\n" +
                                "namespace HelloWorld\n" +
                                "{\n" +
                                "\tpublic class Program\n" +
                                "\t{\n" +
                                "\t\tpublic static void Main(string[] args)\n" +
                                "\t\t{\n" +
                                "\t\t\tConsole.WriteLine(\"Hello, World!\");\n" +
                                "\t\t}\n" +
                                "\t}\n" +
                                "}");
                        codes.put("2", "Public Module Program\n" +
                                "\tPublic Sub Main(args() As string)\n" +
                                "\t\tConsole.WriteLine(\"Hello, World!\")\n" +
                                "\tEnd Sub\n" +
                                "End Module");
                        codes.put("3", "//F# Compiler for F# 4.0 (Open Source Edition)\n" +
                                "\n" +
                                "open System\n" +
                                "printfn \"Hello, World!\"");
                        codes.put("4", "public class HelloWorld {\n" +
                                "    public static void main(String[] args) {\n" +
                                "        System.out.println(\"Hello World!\");\n" +
                                "      \n" +
                                "    }\n" +
                                "}");
                        codes.put("5", "#Python 2.7.17\n" +
                                "\n" +
                                "print \"Hello, World!\"\n");
                        codes.put("6", "//gcc 7.4.0\n" +
                                "\n" +
                                "#include  <stdio.h>\n" +
                                "\n" +
                                "int main(void)\n" +
                                "{\n" +
                                "    printf(\"Hello, World!\\n\");\n" +
                                "    return 0;\n" +
                                "}");
                        codes.put("7", "//g++  7.4.0\n" +
                                "\n" +
                                "#include <iostream>\n" +
                                "using namespace std;\n" +
                                "\n" +
                                "int main()\n" +
                                "{\n" +
                                "  cout << \"Hello, World!\\n\";\n" +
                                "}");
                        codes.put("8", "<?php //php 7.2.24\n" +
                                "\n" +
                                "    echo \"Hello, World! \"\n" +
                                "    \n" +
                                "?>");
                        codes.put("9", "//fpc 3.0.4\n" +
                                "\n" +
                                "program HelloWorld;\n" +
                                "\n" +
                                "begin\n" +
                                "    writeln('Hello, world!');\n" +
                                "end.\n");
                        codes.put("10", "//gcc 7.4.0\n" +
                                "\n" +
                                "#import <Foundation/Foundation.h>\n" +
                                "\n" +
                                "int main (int argc, const char * argv[])\n" +
                                "{\n" +
                                "    NSAutoreleasePool *pool = [[NSAutoreleasePool alloc] init];\n" +
                                "    NSLog (@\"Hello, World!\");\n" +
                                "    [pool drain];\n" +
                                "    return 0;\n" +
                                "}");
                        codes.put("11", "--ghc 8.0.2\n" +
                                "\n" +
                                "main = print $ \"Hello, World!\"");
                        codes.put("12", "#ruby 2.5.1 \n" +
                                "\n" +
                                "puts \"Hello, World!\"");
                        codes.put("13", "#perl 5.26.1 \n" +
                                "\n" +
                                "print \"Hello World\\n\";");
                        codes.put("14", "--lua 5.3\n" +
                                "\n" +
                                "print (\"Hello, World!\")");
                        codes.put("15", ";Assembly 2.13.02\n" +
                                "\n" +
                                "section .data\n" +
                                "    hello:     db 'Hello world!',10    ; 'Hello world!' plus a linefeed character\n" +
                                "    helloLen:  equ $-hello             ; Length of the 'Hello world!' string\n" +
                                "\n" +
                                "section .text\n" +
                                "\tglobal _start\n" +
                                "\n" +
                                "_start:\n" +
                                "\tmov eax,4            ; The system call for write (sys_write)\n" +
                                "\tmov ebx,1            ; File descriptor 1 - standard output\n" +
                                "\tmov ecx,hello        ; Put the offset of hello in ecx\n" +
                                "\tmov edx,helloLen     ; helloLen is a constant, so we don't need to say\n" +
                                "\t                     ;  mov edx,[helloLen] to get it's actual value\n" +
                                "\tint 80h              ; Call the kernel\n" +
                                "\n" +
                                "\tmov eax,1            ; The system call for exit (sys_exit)\n" +
                                "\tmov ebx,0            ; Exit with return code of 0 (no error)\n" +
                                "\tint 80h;");
                        codes.put("16", "--Sql Server 2014 Express Edition\n" +
                                "--Batches are separated by 'go'\n" +
                                "\n" +
                                "select @@version as 'sql server version'");
                        codes.put("17", "//JS Rhino 1.7.7.1\n" +
                                "\n" +
                                "print(\"Hello, World!\")");
                        codes.put("18", ";lisp\n" +
                                "(write(+ (* (/ 9 5) 60) 3))");
                        codes.put("19", "%commands to the interpreter are submitted from stdin input ('show input' box below)\n" +
                                "%'halt.' will be automatically appended to stdin input.\n" +
                                "%swi-prolog 7.6.4\n" +
                                "\n" +
                                "program :- write('Hello, world!').\n" +
                                ":- program.");
                        codes.put("20", "//go 1.10.4\n" +
                                "\n" +
                                "package main  \n" +
                                "import \"fmt\" \n" +
                                "\n" +
                                "func main() { \n" +
                                "    fmt.Printf(\"hello, World\\n\") \n" +
                                "}");
                        codes.put("21", "object HelloWorld {\n" +
                                "\tdef main(args: Array[String]): Unit = {\n" +
                                "\tprintln(\"Hello, World!\")\n" +
                                "\t}\n" +
                                "}");
                        codes.put("22", ";guile 2.2.3\n" +
                                "\n" +
                                "(display \"Hello, World!\")");
                        codes.put("23", "//nodejs v8.10.0\n" +
                                "\n" +
                                "console.log(\"Hello, World!\");");
                        codes.put("24", "#python 3.6.9\n" +
                                "\n" +
                                "print (\"Hello, World!\")\n");
                        codes.put("25", "%To view plots after 'plot' (and other plot-producing commands) this command must follow: 'print -dpng some_unique_plot_name.png;'\n" +
                                "%It exports current plot to png image which then is sent to your browser\n" +
                                "%GNU Octave 4.2.2\n" +
                                "\n" +
                                "x=1:0.1:10;\n" +
                                "plot(x, sin(x));\n" +
                                "print -dpng some_name.png;\n");
                        codes.put("26", "//clang 6.0.0\n" +
                                "\n" +
                                "#include  <stdio.h>\n" +
                                "\n" +
                                "int main(void)\n" +
                                "{\n" +
                                "    printf(\"Hello, World!\\n\");\n" +
                                "    return 0;\n" +
                                "}");

                        codes.put("27", "//clang 6.0.0\n" +
                                "\n" +
                                "#include <iostream>\n" +
                                "using namespace std;\n" +
                                "\n" +
                                "int main()\n" +
                                "{\n" +
                                "    cout << \"Hello, World!\\n\";\n" +
                                "}");

                        codes.put("28", "//Microsoft (R) C/C++ Optimizing Compiler Version 19.00.23506 for x64\n" +
                                "\n" +
                                "#include <iostream>\n" +
                                "using namespace std;\n" +
                                "\n" +
                                "int main()\n" +
                                "{\n" +
                                "    cout << \"Hello, World!\\n\";\n" +
                                "}");

                        codes.put("29", "//Microsoft (R) C/C++ Optimizing Compiler Version 19.00.23506 for x64\n" +
                                "\n" +
                                "#include  <stdio.h>\n" +
                                "\n" +
                                "int main(void)\n" +
                                "{\n" +
                                "    printf(\"Hello, World!\\n\");\n" +
                                "    return 0;\n" +
                                "}");

                        codes.put("30", "//DMD64 D Compiler 2.091.0\n" +
                                "\n" +
                                "import std.stdio;\n" +
                                " \n" +
                                "void main()\n" +
                                "{\n" +
                                "    writeln(\"Hello, World!\");\n" +
                                "}");

                        codes.put("31", "# Create the data for the chart.\n" +
                                "v <- c(7,12,28,3,41)\n" +
                                "\n" +
                                "\n" +
                                "# Plot the bar chart. \n" +
                                "plot(v,type = \"o\")\n" +
                                "\n" +
                                "# Save the file.\n" +
                                "dev.off()");

                        codes.put("32", "#tclsh 8.6\n" +
                                "\n" +
                                "puts \"Hello, World!\"\n");

                        codes.put("33", "#MySQL 5.7.12\n" +
                                "#please drop objects you've created at the end of the script \n" +
                                "#or check for their existance before creating\n" +
                                "#'\\\\' is a delimiter\n" +
                                "\n" +
                                "select version() as 'mysql version'");

                        codes.put("34", "--PostgreSQL 9.6\n" +
                                "--'\\\\' is a delimiter\n" +
                                "\n" +
                                "select version() as postgresql_version");

                        codes.put("35", "--Oracle Database 18c Express Edition Release 18.0.0.0.0 - Production\n" +
                                "--please drop objects you've created at the end of the script \n" +
                                "--or check for their existance before creating\n" +
                                "--'\\\\' is a delimiter\n" +
                                "\n" +
                                "select banner as \"oracle version\" from v$version");

                        // This entry is a complete single-file page with inline style and script.
                        // It is what "code" receives when "36" is chosen, while the branch above
                        // fills the three separate parts.
                        codes.put("36", "<!-- You can run all the Web Programming languages\n" +
                                "If you want bootstrap, jquery, Angular JS or any framework\n" +
                                " please provide FULL URL\n" +
                                "Eg: <Script src=https://ajax.googleapis.com/ajax/libs/jquery/3.5.1/jquery.min.js></script> -->\n" +
                                "<!DOCTYPE html>\n" +
                                "<html>\n" +
                                "<head>\n" +
                                "    <title>Hello, world!</title>\n" +
                                "\t<meta charset=\"utf-8\" />\n" +
                                "    <style type = \"text/css\" >\n" +
                                "        body { font - family: Arial; }\n" +
                                "        pre { font - family: \"Consolas\",monospace; font - size: 14px; white - space: pre - wrap; word - wrap: break-word; width: 99 %; color: gray; }\n" +
                                "    </style>\n" +
                                "    <script language=\"javascript\" type=\"text/javascript\" src=\"https://code.jquery.com/jquery-latest.min.js\"></script>\n" +
                                "    <script type = \"text/javascript\">\n" +
                                "        $(document).ready(function() {\n" +
                                "            printSentence(\"result\", \"Hello, ExampleStudio!\");\n" +
                                "        });\n" +
                                "        function printSentence(id, sentence) {\n" +
                                "            for (var i = 0; i < sentence.length; i++)\n" +
                                "            {\n" +
                                "                (function(index) {\n" +
                                "                    setTimeout(function() {\n" +
                                "                        document.getElementById(id).innerHTML += sentence[index];\n" +
                                "                    }, 50 * i);\n" +
                                "                })(i);\n" +
                                "            }\n" +
                                "        }\n" +
                                "    </script>\n" +
                                "</head>\n" +
                                "<body>\n" +
                                "    <pre id = \"result\" ></pre>\n" +
                                "</body>\n" +
                                "</html>");

                        codes.put("37", "//swift 5.1.5\n" +
                                "\n" +
                                "print(\"Hello, World!\")");

                        codes.put("38", "#!/bin/bash\n" +
                                "# GNU bash, version 4.4.20\n" +
                                "\n" +
                                "echo \"Hello, ExampleStudio!\";\n");

                        codes.put("39", "--GNAT 8.3.0\n" +
                                "\n" +
                                "with Ada.Text_IO; use Ada.Text_IO;\n" +
                                "procedure Hello is\n" +
                                "begin\n" +
                                "    Put_Line (\"Hello, World!\");\n" +
                                "end Hello;");

                        codes.put("40", "%Erlang 10.6.4\n" +
                                "% if this (-module(source).) not working use this (-module(helloworld).)\n" +
                                "\n" +
                                "% if this (-export([entry_point/0]).) not working use this (-export([start/0]).)\n" +
                                "\n" +
                                "-module(source).\n" +
                                "\t-export([entry_point/0]).\n" +
                                "\n" +
                                "\tentry_point() ->\n" +
                                "\t\tio:fwrite(\"Hello, World\\n\").\n");

                        codes.put("41", "#Elixir 1.10.2\n" +
                                "\n" +
                                "IO.puts \"Hello, World!\"\n");

                        codes.put("42", "(*The OCaml compiler, version 4.05.0*)\n" +
                                "\n" +
                                "print_string \"Hello, World!\\n\";;\n");

                        codes.put("43", "//Kotlin 1.1\n" +
                                "\n" +
                                "fun main(args: Array<String>) {\n" +
                                "    println(\"Hello, World!\")\n" +
                                "}");

                        codes.put("44", "++++++++++[>+++++++>++++++++++>+++>+<<<<-]>++.>+.+++++++..+++.>++.<<+++++++++++++++.>.+++.------.--------.>+.>.");

                        codes.put("45", "!gfortran, gcc version 7.4.0\n" +
                                "\n" +
                                "program hello\n" +
                                "    print *, \"Hello World!\"\n" +
                                "end program hello");

                        codes.put("46", "//rustc 1.39.0\n" +
                                "\n" +
                                "fn main() {\n" +
                                "    println!(\"Hello, World!\");\n" +
                                "}");

                        codes.put("47", ";;clojure 1.9.0\n" +
                                "\n" +
                                "(println \"Hello World!\")");

                        codes.put("48", "//Dart\n" +
                                "main() { \n" +
                                "   print(\"Hello World!\"); \n" +
                                "}");

                        // Key "49" is also an HTML page. Only "36" passes the web check in
                        // onBackPressed, though, so leaving after choosing "49" opens CodeEdit
                        // rather than Html_Play.
                        codes.put("49", "<!DOCTYPE html>\n"+
                                "<html>\n"+
                                "<head>\n"+
                                "<title>Page Title</title>\n"+
                                "</head>\n"+
                                "<body>\n"+
                                "\n"+
                                "<h1>This is a Heading</h1>\n"+
                                "<p>This is a paragraph.</p>\n"+
                                "\n"+
                                "</body>\n"+
                                "</html>\n");

                        // "code" is the buffer for server 1. The server change listener clears it
                        // together with code_2 and code_3.
                        editor.putString("code", (codes.get(value.toString())));
                        // This lang_name lives in "Data" and holds a label, while the
                        // default-preferences key of the same name holds the numeric value that
                        // onBackPressed parses. lang_name_ receives the same label.
                        editor.putString("lang_name" , label.toString());
                        editor.putString("lang_name_" , label.toString());
                        // Saved user inputs are cleared so input meant for the previous language
                        // is not fed to the new program.
                        editor.putString("saved_input_HTML", "");
                        editor.putString("saved_input_CSS", "");
                        editor.putString("saved_input_JS", "");
                        editor.putString("saved_input_prog", "");
                        // Unlike label, entries[index] is the label of the newly chosen language,
                        // so current_language_1 always names the language whose code was just
                        // stored.
                        editor.putString("current_language_1" , entries[index].toString());
                        editor.apply();
                    }
                    // Returning true lets the ListPreference store the new value in the default
                    // preferences, which onBackPressed and the next onCreate read.
                    return true;
                }
            });
            // Handles a language chosen for server 2, whose list values are language names such as
            // "c", "python 3.0" or "web". It follows the same steps as the server 1 listener, but
            // writes to code_2 and to keys ending in 2.
            lang_name_2.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference pref, Object value) {

                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("Data", MODE_PRIVATE).edit();
                    ListPreference list = (ListPreference)findPreference("lang_name_2");

                    // label is read before the new value is stored, in the same way as in the
                    // server 1 listener.
                    CharSequence label = list.getEntry();
                    int index = list.findIndexOfValue(value.toString());
                    CharSequence[] entries=list.getEntries();
                    Toast.makeText(getContext(), ""+ entries[index], Toast.LENGTH_LONG).show();
                    String summary = "Select Language from the List" + "\n" +
                            "This will override your previous content " + "\n" +
                            "[Server " + SettingsActivity.server + " ]" + "\n" +
                            " Current Language : "+  entries[index];
                    // Refreshes the server 2 row's summary with the new label, as the server 1
                    // listener does for its row.
                    lang_name_2.setSummary(summary);
                    Log.e("lang name ", entries[index].toString());
                    Log.e("lang key ", value.toString());

                    // Server 2 marks its web language by the string "web", matching the check
                    // onBackPressed makes for server 2.
                    if (((value.toString()).equals("web"))) {

                        editor.putString("html_code","<!-- You can run all the Web Programming languages\n" +
                                "    If you want bootstrap, jquery, Angular JS or any framework\n" +
                                "     please provide FULL URL\n" +
                                "    Eg: <Script src=https://ajax.googleapis.com/ajax/libs/jquery/3.5.1/jquery.min.js></script> -->\n" +
                                "    <!DOCTYPE html>\n" +
                                "    <html>\n" +
                                "    <head>\n" +
                                "        <title>Hello, world!</title>\n" +
                                "    \t<meta charset=\"utf-8\" />\n" +
                                "     \n" +
                                "        <script language=\"javascript\" type=\"text/javascript\" src=\"https://code.jquery.com/jquery-latest.min.js\"></script>\n" +
                                "        \n" +
                                "    </head>\n" +
                                "    <body>\n" +
                                "        <pre id = \"result\" ></pre>\n" +
                                "    </body>\n" +
                                "    </html>");
                        editor.putString("css_code","body {\n" +
                                "          font - family: Arial;\n" +
                                "         }\n" +
                                "          \n" +
                                "    pre { \n" +
                                "     font - family: \"Consolas\",monospace;\n" +
                                "     font - size: 14px;\n" +
                                "     white - space: pre - wrap; \n" +
                                "     word - wrap: break-word; width: 99 %;\n" +
                                "     color: red; \n" +
                                "     }");
                        editor.putString("js_code","$(document).ready(function() {\n" +
                                "                printSentence(\"result\", \"Hello, ExampleStudio!\");\n" +
                                "            });\n" +
                                "            function printSentence(id, sentence) {\n" +
                                "                for (var i = 0; i < sentence.length; i++)\n" +
                                "                {\n" +
                                "                    (function(index) {\n" +
                                "                        setTimeout(function() {\n" +
                                "                            document.getElementById(id).innerHTML += sentence[index];\n" +
                                "                        }, 50 * i);\n" +
                                "                    })(i);\n" +
                                "                }\n" +
                                "            }");
                    }

                    {
                        // Starter code for each language of server 2
                        HashMap<String, String> codes = new HashMap<>();
                        // Keys here are the list's string values, not numbers. A key must match
                        // its value exactly, including spaces and case, such as "java 7" or
                        // "python 3.0".
                        codes.put("shell", "echo \"Hello World!\"");
                        codes.put("c", "#include <stdio.h>\n" +
                                "int main()\n" +
                                "{\n" +
                                "   printf(\"Hello, World!\");\n" +
                                "   return 0;\n" +
                                "}");
                        codes.put("c++", "#include <iostream>\n" +
                                "using namespace std;\n" +
                                "\n" +
                                "int main() \n" +
                                "{\n" +
                                "    cout<<\"Hello, World!\";\n" +
                                "    return 0;\n" +
                                "}");
                        // The C++14 and C++17 entries print the __cplusplus macro, so running them
                        // shows which language standard the compiler applied.
                        codes.put("c++14", "#include<iostream>\n" +
                                "using namespace std;\n" +
                                "\n" +
                                "int main()\n" +
                                "{\n" +
                                "    cout<<__cplusplus;\n" +
                                "    \n" +
                                "    return 0;\n" +
                                "}");
                        codes.put("c++17", "#include<iostream>\n" +
                                "using namespace std;\n" +
                                "\n" +
                                "int main()\n" +
                                "{\n" +
                                "    cout<<__cplusplus;\n" +
                                "    \n" +
                                "    return 0;\n" +
                                "}");
                        codes.put("cs", "using System;\n" +
                                "\n" +
                                "public class HelloWorld\n" +
                                "{\n" +
                                "   public static void Main()\n" +
                                "   {\n" +
                                "      Console.WriteLine(\"Hello, World!\");\n" +
                                "   }\n" +
                                "}");
                        codes.put("clojure", "(println \"Hello\")");
                        codes.put("golang", "package main\n" +
                                "import \"fmt\"\n" +
                                "func main() {\n" +
                                "    fmt.Println(\"hello world\")\n" +
                                "}");
                        codes.put("web", "<!-- You can run all the Web Programming languages\n" +
                                "If you want bootstrap, jquery, Angular JS or any framework\n" +
                                " please provide FULL URL\n" +
                                "Eg: <Script src=https://ajax.googleapis.com/ajax/libs/jquery/3.5.1/jquery.min.js></script> -->\n" +
                                "<!DOCTYPE html>\n" +
                                "<html>\n" +
                                "<head>\n" +
                                "    <title>Hello, world!</title>\n" +
                                "\t<meta charset=\"utf-8\" />\n" +
                                "    <style type = \"text/css\" >\n" +
                                "        body { font - family: Arial; }\n" +
                                "        pre { font - family: \"Consolas\",monospace; font - size: 14px; white - space: pre - wrap; word - wrap: break-word; width: 99 %; color: gray; }\n" +
                                "    </style>\n" +
                                "    <script language=\"javascript\" type=\"text/javascript\" src=\"https://code.jquery.com/jquery-latest.min.js\"></script>\n" +
                                "    <script type = \"text/javascript\">\n" +
                                "        $(document).ready(function() {\n" +
                                "            printSentence(\"result\", \"Hello, ExampleStudio!\");\n" +
                                "        });\n" +
                                "        function printSentence(id, sentence) {\n" +
                                "            for (var i = 0; i < sentence.length; i++)\n" +
                                "            {\n" +
                                "                (function(index) {\n" +
                                "                    setTimeout(function() {\n" +
                                "                        document.getElementById(id).innerHTML += sentence[index];\n" +
                                "                    }, 50 * i);\n" +
                                "                })(i);\n" +
                                "            }\n" +
                                "        }\n" +
                                "    </script>\n" +
                                "</head>\n" +
                                "<body>\n" +
                                "    <pre id = \"result\" ></pre>\n" +
                                "</body>\n" +
                                "</html>");
                        // "java 7" and "java 8" share the same program text. They differ only in
                        // the value sent as the language.
                        codes.put("java 7", "class HelloWorld\n" +
                                "{\n" +
                                "\tpublic static void main (String[] args)\n" +
                                "\t{\n" +
                                "\t\tSystem.out.println(\"Hello World\");\n" +
                                "\t}\n" +
                                "}");
                        codes.put("java 8", "class HelloWorld\n" +
                                "{\n" +
                                "\tpublic static void main (String[] args)\n" +
                                "\t{\n" +
                                "\t\tSystem.out.println(\"Hello World\");\n" +
                                "\t}\n" +
                                "}");
                        codes.put("mysql", "create table employee(name varchar(20));\n" +
                                "insert into employee values(\"ExampleStudio\");\n" +
                                "select * from employee;");
                        codes.put("objectivec", "#include <Foundation/Foundation.h>\n" +
                                "\n" +
                                "@interface Test\n" +
                                "+ (const char *) classStringValue;\n" +
                                "@end\n" +
                                "\n" +
                                "@implementation Test\n" +
                                "+ (const char *) classStringValue;\n" +
                                "{\n" +
                                "    return \"Hello world!\";\n" +
                                "}\n" +
                                "@end\n" +
                                "\n" +
                                "int main(void)\n" +
                                "{\n" +
                                "    printf(\"%s\\n\", [Test classStringValue]);\n" +
                                "    return 0;\n" +
                                "}");
                        codes.put("perl", "use strict;\n" +
                                "use warnings;\n" +
                                "\n" +
                                "print \"Hello, World!\\n\";");
                        codes.put("php", "<?php\n" +
                                "    echo 'Hello World';\n" +
                                "");
                        codes.put("nodejs", " console.log('Hello World')");
                        codes.put("pascal", "program Hello;\n" +
                                "begin\n" +
                                "  writeln ('Hello, world.')\n" +
                                "end.");
                        codes.put("python", "print \"Hello World\"");
                        codes.put("python 3.0", "print(\"Hello World\")");
                        codes.put("r", "myString <- \"Hello, World!\"\n" +
                                "\n" +
                                "print ( myString)");
                        codes.put("ruby", "puts \"Hello World\"");
                        codes.put("scala", "object HelloWorld \n" +
                                "{\n" +
                                "    def main(args: Array[String]) = println(\"Hello World\")\n" +
                                "}");
                        codes.put("swift 1.2", "print(\"Hello World\")");
                        codes.put("vb.net", "Imports System\n" +
                                "\n" +
                                "Public Class HelloWorld\n" +
                                "\tPublic Shared Sub Main() \n" +
                                "    \tSystem.Console.WriteLine(\"Hello World\")\n" +
                                "\tEnd Sub\n" +
                                "End Class");
                        // code_2 is server 2's buffer. It is kept apart from "code" so each server
                        // keeps its own starter program until the server is changed.
                        editor.putString("code_2", (codes.get(value.toString())));
                        // The raw value is copied into "Data" because onBackPressed reads
                        // lang_name_2 for server 2 from "Data", not from the default preferences.
                        // A value of "web" here is what sends the user to Html_Play.
                        editor.putString("lang_name_2" , value.toString());
                        // l_name_2 and l_name_2_ both receive label, the entry that was shown
                        // before this change.
                        editor.putString("l_name_2" , label.toString());
                        editor.putString("l_name_2_" , label.toString());
                        editor.putString("saved_input_HTML", "");
                        editor.putString("saved_input_CSS", "");
                        editor.putString("saved_input_JS", "");
                        editor.putString("saved_input_prog", "");
                        // current_language_2 receives the newly chosen label, in the same way as
                        // current_language_1 for server 1.
                        editor.putString("current_language_2" , entries[index].toString());
                        editor.apply();
                    }
                    // Returning true also stores the value under lang_name_2 in the default
                    // preferences, where onCreate's summary reads it through getEntry.
                    return true;
                }
            });
            // Handles a language chosen for server 3. It follows the same steps as the other two
            // listeners and writes to code_3 and to keys ending in 3.
            lang_name_3.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference pref, Object value) {

                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("Data", MODE_PRIVATE).edit();
                    ListPreference list = (ListPreference)findPreference("lang_name_3");

                    // As in the other listeners, label is captured before the change is stored.
                    CharSequence label = list.getEntry();
                    int index = list.findIndexOfValue(value.toString());
                    CharSequence[] entries=list.getEntries();
                    Toast.makeText(getContext(), ""+ entries[index], Toast.LENGTH_LONG).show();
                    String summary = "Select Language from the List" + "\n" +
                            "This will override your previous content " + "\n" +
                            "[Server " + SettingsActivity.server + " ]" + "\n" +
                            " Current Language : "+  entries[index];
                    // Refreshes the server 3 row's summary with the new label, as the other two
                    // listeners do for their rows.
                    lang_name_3.setSummary(summary);
                    Log.e("lang name ", entries[index].toString());
                    Log.e("lang key ", value.toString());

                    // Server 3 also marks its web language by the string "web". onBackPressed
                    // checks this server's value from the default preferences, which the
                    // ListPreference updates once this listener returns true.
                    if (((value.toString()).equals("web"))) {

                        editor.putString("html_code","<!-- You can run all the Web Programming languages\n" +
                                "    If you want bootstrap, jquery, Angular JS or any framework\n" +
                                "     please provide FULL URL\n" +
                                "    Eg: <Script src=https://ajax.googleapis.com/ajax/libs/jquery/3.5.1/jquery.min.js></script> -->\n" +
                                "    <!DOCTYPE html>\n" +
                                "    <html>\n" +
                                "    <head>\n" +
                                "        <title>Hello, world!</title>\n" +
                                "    \t<meta charset=\"utf-8\" />\n" +
                                "     \n" +
                                "        <script language=\"javascript\" type=\"text/javascript\" src=\"https://code.jquery.com/jquery-latest.min.js\"></script>\n" +
                                "        \n" +
                                "    </head>\n" +
                                "    <body>\n" +
                                "        <pre id = \"result\" ></pre>\n" +
                                "    </body>\n" +
                                "    </html>");
                        editor.putString("css_code","body {\n" +
                                "          font - family: Arial;\n" +
                                "         }\n" +
                                "          \n" +
                                "    pre { \n" +
                                "     font - family: \"Consolas\",monospace;\n" +
                                "     font - size: 14px;\n" +
                                "     white - space: pre - wrap; \n" +
                                "     word - wrap: break-word; width: 99 %;\n" +
                                "     color: red; \n" +
                                "     }");
                        editor.putString("js_code","$(document).ready(function() {\n" +
                                "                printSentence(\"result\", \"Hello, ExampleStudio!\");\n" +
                                "            });\n" +
                                "            function printSentence(id, sentence) {\n" +
                                "                for (var i = 0; i < sentence.length; i++)\n" +
                                "                {\n" +
                                "                    (function(index) {\n" +
                                "                        setTimeout(function() {\n" +
                                "                            document.getElementById(id).innerHTML += sentence[index];\n" +
                                "                        }, 50 * i);\n" +
                                "                    })(i);\n" +
                                "                }\n" +
                                "            }");
                    }

                    {
                        // Starter code for each language of server 3
                        HashMap<String, String> codes = new HashMap<>();
                        // Keys follow server 3's own naming, such as "cpp", "csharp" and
                        // "python3", which differs from server 2's "c++", "cs" and "python 3.0".
                        // Each map must match its own list in the XML.
                        codes.put("bash", "echo \"Hello World!\"");
                        codes.put("c", "#include <stdio.h>\n" +
                                "int main(void){\n" +
                                "    printf(\"Hello World!\");\n" +
                                "    \n" +
                                "}");
                        codes.put("csharp", "public class Hello{\n" +
                                "    public static void Main(){\n" +
                                "        System.Console.WriteLine(\"Hello C#\");\n" +
                                "    }\n" +
                                "}");
                        codes.put("cpp", "#include <iostream>\n" +
                                "using namespace std;\n" +
                                "int main(void){\n" +
                                "    cout<<\"Hello C++\";\n" +
                                "    \n" +
                                "}\n");
                        codes.put("clojure", "(println \"Hello\")");
                        codes.put("cobol", "IDENTIFICATION DIVISION.\n" +
                                "program-id. Hello.\n" +
                                "procedure division.\n" +
                                "# Your code here!\n" +
                                "\n" +
                                "display \"Hello Cobol\".\n");
                        codes.put("coffeescript", "console.log(\"Hello CoffeeScript\")");
                        codes.put("d", "import std.stdio;\n" +
                                "void main(){\n" +
                                "  writeln(\"Hello\");\n" +
                                "}");
                        codes.put("elixir", "IO.puts \"Hello Elixir\"");
                        codes.put("erlang", "-module(main).\n" +
                                "-export([main/1]).\n" +
                                "%% Your code here!\n" +
                                "\n" +
                                "main([_]) ->\n" +
                                "    io:format(\"Hello Erlang\"),\n" +
                                "init:stop() .\n");
                        codes.put("fsharp", "open System\n" +
                                "printfn \"Hello, World!\"");
                        codes.put("go", "package main\n" +
                                "import \"fmt\"\n" +
                                "func main(){\n" +
                                "    fmt.Println(\"Hello Go\")\n" +
                                "}\n");
                        codes.put("haskell", "main = putStrLn \"Hello Haskell\"");
                        codes.put("java", "import java.util.*;\n" +
                                "\n" +
                                "public class Main { \n" +
                                "    // Do not change classs name 'Main'\n" +
                                "    public static void main(String[] args) throws Exception {\n" +
                                "        System.out.println(\"Hello World!\");\n" +
                                "    }\n" +
                                "}\n");
                        codes.put("javascript", "process.stdin.resume();\n" +
                                "process.stdin.setEncoding('utf8');\n" +
                                "// Your code here!\n" +
                                "\n" +
                                "console.log(\"Hello JS\")\n");
                        codes.put("kotlin", "fun main(args: Array<String>) {\n" +
                                "    // Your code here!\n" +
                                "    \n" +
                                "    println(\"Hello Kotlin\")\n" +
                                "}\n");
                        codes.put("mysql", "create table Test(id integer, title varchar(100));\n" +
                                "insert into Test(id, title) values(1, \"Hello\");\n" +
                                "select * from Test;\n" +
                                "-- Your code here!\n" +
                                "\n");
                        codes.put("nadesiko", "# Your code here!\n" +
                                "\n" +
                                "「こんにちは」と表示。");
                        codes.put("objective-c", "#import <Foundation/Foundation.h>\n" +
                                "int main(void){\n" +
                                "    NSAutoreleasePool* pool = [[NSAutoreleasePool alloc] init];\n" +
                                "    // Your code here!\n" +
                                "    \n" +
                                "    NSString *s = @\"Hello World!\";\n" +
                                "    [[NSFileHandle fileHandleWithStandardOutput] writeData: [s dataUsingEncoding: NSUTF8StringEncoding]];\n" +
                                "    [pool release];\n" +
                                "    return 0;\n" +
                                "}");
                        codes.put("perl", "print \"Hello World\\n\";");
                        codes.put("php", "<?php\n" +
                                "// Your code here!\n" +
                                "echo \"Hello, world! \"\n" +
                                "?>\n");
                        codes.put("python", "print \"hello World!\"");
                        codes.put("python3", "print(\"Hello World!\")");
                        codes.put("r", "print(\"Hello, world!\")");
                        codes.put("ruby", "puts \"Hello, world!\"");
                        codes.put("rust", "fn main(){println!(\"Hello Rust\");}");
                        codes.put("scala", "object Main extends App{\n" +
                                "    println(\"Hello Scala\")\n" +
                                "}");
                        codes.put("scheme", "; Your code here!\n" +
                                "\n" +
                                "(define (main args) (print \"Hello Scheme\") 0)");
                        codes.put("swift", "// Your code here!\n" +
                                "\n" +
                                "print(\"Hello Swift\")\n");
                        codes.put("typescript", "process.stdin.resume();\n" +
                                "process.stdin.setEncoding('utf8');\n" +
                                "// Your code here!\n" +
                                "\n" +
                                "console.log(\"Hello TS\")\n" +
                                "\n");
                        codes.put("vb", "public class HelloWorld\n" +
                                "  shared function Main as integer\n" +
                                "' Your code here!\n" +
                                "    \n" +
                                "    Console.WriteLine (\"Hello World!\")\n" +
                                "    return 0\n" +
                                "  End function\n" +
                                "end class\n");
                        codes.put("commonlisp", "(print \"Hello, world!\")");
                        // code_3 is server 3's buffer and is cleared with the other two when the
                        // server changes.
                        editor.putString("code_3", (codes.get(value.toString())));
                        // A copy of the value is kept in "Data", but onBackPressed decides for
                        // server 3 from the default-preferences lang_name_3, not from this copy.
                        editor.putString("lang_name_3" , value.toString());
                        editor.putString("l_name_3" , label.toString());
                        editor.putString("l_name_3_" , label.toString());
                        editor.putString("saved_input_HTML", "");
                        editor.putString("saved_input_CSS", "");
                        editor.putString("saved_input_JS", "");
                        editor.putString("saved_input_prog", "");
                        // current_language_3 receives the new label, in the same way as for the
                        // other two servers.
                        editor.putString("current_language_3" , entries[index].toString());
                        editor.apply();
                    }
                    // Returning true lets the ListPreference store the new value under lang_name_3
                    // in the default preferences, where onBackPressed reads it for server 3.
                    return true;
                }
            });

            // Opens the app's store page in whatever app handles the link.
            rate_us.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    try {
                        // If no app can view the link, ActivityNotFoundException is caught and
                        // only its stack trace is printed, so the click has no visible effect.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER")));
                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                    // Returning false leaves the click to the framework's default handling, as for
                    // the other click listeners here.
                    return false;
                }
            });
            // Shares the app through an implicit intent with the app-specific action SHARE_APP.
            // Whatever activity declares that action receives the extra "send" with the value
            // "share".
            sendapp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The action string must match an intent filter declared for an activity,
                    // because startActivity resolves the intent by action alone.
                    Intent shareIntent = new Intent("lorritix.compiler_editor.SHARE_APP");
                    shareIntent.putExtra("send", "share");
                    startActivity(shareIntent);
                    return false;
                }
            });
            // Tries the developer page link first and falls back to a second link when no activity
            // can handle the first.
            moreapps.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID_PLACEHOLDER")));
                    } catch (android.content.ActivityNotFoundException e) {
                        // The fallback runs only on ActivityNotFoundException. It is not wrapped
                        // in its own try, so a failure here propagates out of the click listener.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
                    }
                    return false;
                }
            });
            // Opens a chooser of mail apps with the recipient and subject already filled in for
            // feedback.
            email.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setData(Uri.parse("mail to:"));
                    String[] to = {"contact@examplestudio.example"};
                    // The message/rfc822 type limits the chooser to apps that handle mail
                    // messages.
                    emailIntent.setType("message/rfc822");
                    // EXTRA_EMAIL takes an array of addresses, so the single recipient is wrapped
                    // in a String array.
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Compiler & Editor");
                    // createChooser always shows the app picker with the given title, even if the
                    // user has chosen a default mail app.
                    Intent send = Intent.createChooser(emailIntent, "Send Feedback Via");
                    startActivity(send);

                    return false;
                }
            });
            // Works the same way as the feedback row, but with its own chooser title so the user
            // can tell the two actions apart.
            bug.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.setData(Uri.parse("mail to:"));
                    String[] to = {"contact@examplestudio.example"};
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, to);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Compiler & Editor");
                    // Only the chooser title differs from the feedback intent. The recipient and
                    // subject are the same.
                    Intent send = Intent.createChooser(emailIntent, "Report a bug via");
                    startActivity(send);

                    return false;
                }
            });

            // A theme change restarts the activity in place with the same no-animation pattern
            // used for a server change, because setTheme takes effect only in onCreate before
            // setContentView. No "Data" keys are touched here.
            theme_color.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference pref, Object value) {
                    // Reusing the launch intent keeps its extras, so a restart caused by a theme
                    // change can reopen the language dialog when first_t or change_lang was set.
                    Intent intent = getActivity().getIntent();
                    getActivity().overridePendingTransition(0, 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    getActivity().finish();
                    getActivity().overridePendingTransition(0, 0);
                    startActivity(intent);
                    // Returning true lets the new theme_color value be stored before the restarted
                    // onCreate parses it.
                    return true;
                }
            });

            // Opens the policy document link. If no app can view it, the exception is caught and
            // the click does nothing visible.
            policy.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.google.com/document/d/DOCUMENT_ID_PLACEHOLDER/edit?usp=sharing")));
                    } catch (android.content.ActivityNotFoundException e) {
                        e.printStackTrace();
                    }

                    return false;
                }
            });

        }

        /**
         * Opens the private "MyPref" file each time it is called. onCreate reads the onetime,
         * monthly and yearly flags from it to decide how to show the premium row.
         */
        public SharedPreferences getMyPrefs() {
            return getActivity().getSharedPreferences("MyPref", MODE_PRIVATE);
        }
    }


}
