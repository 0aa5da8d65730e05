/*
 * Supplies OpenLinkListener with the promote page and a fixed Facebook address; everything else is
 * inherited unchanged.
 */
package app.css;

import lorritix.compiler_editor.App_Promote_page;

/**
 * The promote page's Facebook button.
 */
public class FacebookClickListener extends OpenLinkListener {
    public FacebookClickListener(App_Promote_page page) {
        super(page, "https://www.facebook.com/samplestudio");
    }
}
