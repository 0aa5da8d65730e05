package lorritix.compiler_editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands the text in the "send" extra to a share chooser and closes. The settings row sends the
 * word "share", which stands for an invitation to the app itself. The store link is added to
 * every text.
 */
public class Share_app extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = getIntent().getStringExtra("send");
        if (text == null || text.equals("share")) {
            text = "Download the Fastest Online Compiler & editor\n(Compiles 50+ languages)";
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(send, "Share via"));
        finish();
    }
}
