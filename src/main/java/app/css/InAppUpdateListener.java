package app.css;

import d.e.a.d.a.a.b_2;

import lorritix.compiler_editor.Html_Play;

/**
 * Html_Play's update check; it answers as UpdateCheckListener does.
 */
public class InAppUpdateListener extends UpdateCheckListener {
    public InAppUpdateListener(Html_Play activity, b_2 manager) {
        super(activity, manager);
    }
}
