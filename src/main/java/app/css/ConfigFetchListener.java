/*
 * Loads the server settings in two stages: the snapshot this listener receives gives s_1_url, then
 * seven more database references are watched. Each value goes both into CodeEdit's matching field
 * and through dataEditor into preferences. A countdown closes the progress dialog when the seventh
 * value first arrives, and a cancelled read at either stage closes it at once.
 */
package app.css;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import lorritix.compiler_editor.CodeEdit;

/**
 * Copies the remote server configuration into CodeEdit's fields and the "data_24" cache: first
 * s_1_url, then the other seven values. The progress dialog closes once all have arrived.
 */
public class ConfigFetchListener implements ValueEventListener {
    public final CodeEdit codeEdit;
    /**
     * Values still awaited; set to 7 in onDataChange, and only the step to zero dismisses the
     * dialog.
     */
    public int pending;

    public ConfigFetchListener(CodeEdit codeEdit) {
        this.codeEdit = codeEdit;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        store("s_1_url", snapshot);
        pending = 7;
        fetch(codeEdit.server2Param, "s_2_url");
        fetch(codeEdit.server3PostParam, "s_3_post_url");
        fetch(codeEdit.server3GetParam, "s_3_get_url");
        fetch(codeEdit.server4Param, "s_4_url");
        fetch(codeEdit.langVersionParam, "l_v");
        fetch(codeEdit.cliParam, "cli");
        fetch(codeEdit.cliVersionParam, "cli_v");
    }

    @Override
    public void onCancelled(DatabaseError error) {
        codeEdit.progressDialog.dismiss();
    }

    /**
     * The listener stays registered, so a later change stores the value again and drives pending
     * below zero without another dismiss.
     */
    public void fetch(DatabaseReference reference, final String key) {
        reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                store(key, snapshot);
                if (--pending == 0) {
                    codeEdit.progressDialog.dismiss();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                codeEdit.progressDialog.dismiss();
            }
        });
    }

    public void store(String key, DataSnapshot snapshot) {
        String value = snapshot.getValue(String.class);
        codeEdit.dataEditor.putString(key, value).apply();
        switch (key) {
            case "s_1_url": codeEdit.server1Url = value; break;
            case "s_2_url": codeEdit.server2Url = value; break;
            case "s_3_post_url": codeEdit.server3PostUrl = value; break;
            case "s_3_get_url": codeEdit.server3GetUrl = value; break;
            case "s_4_url": codeEdit.server4Url = value; break;
            case "l_v": codeEdit.langVersion = value; break;
            case "cli": codeEdit.cliName = value; break;
            // Any key not named above lands here; of the keys this class passes, only cli_v does.
            default: codeEdit.cliVersion = value; break;
        }
    }
}
