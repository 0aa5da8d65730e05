/*
 * Passes the promote page and a fixed Twitter address to OpenLinkListener, which handles the tap.
 */
package app.css;

import lorritix.compiler_editor.App_Promote_page;

/**
 * The promote page's Twitter button.
 */
public class TwitterClickListener extends OpenLinkListener {
    public TwitterClickListener(App_Promote_page page) {
        super(page, "https://www.twitter.com/samplestudio");
    }
}
