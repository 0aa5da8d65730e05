/*
 * Passes the promote page and a fixed YouTube address to OpenLinkListener, which handles the tap.
 */
package app.css;

import lorritix.compiler_editor.App_Promote_page;

/**
 * The promote page's Youtube button.
 */
public class YoutubeClickListener extends OpenLinkListener {
    public YoutubeClickListener(App_Promote_page page) {
        super(page, "https://www.youtube.com/c/samplestudio");
    }
}
