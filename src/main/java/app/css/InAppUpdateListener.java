package app.css;

import com.google.android.play.core.appupdate.AppUpdateManager;

import lorritix.compiler_editor.Html_Play;

/**
 * Html_Play's update check; it answers as UpdateCheckListener does.
 */
public class InAppUpdateListener extends UpdateCheckListener {
    public InAppUpdateListener(Html_Play activity, AppUpdateManager manager) {
        super(activity, manager);
    }
}
