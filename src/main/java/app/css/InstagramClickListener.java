/*
 * Supplies OpenLinkListener with the promote page and a fixed Instagram address; everything else
 * is inherited unchanged.
 */
package app.css;

import lorritix.compiler_editor.App_Promote_page;

/**
 * The promote page's Instagram button.
 */
public class InstagramClickListener extends OpenLinkListener {
    public InstagramClickListener(App_Promote_page page) {
        super(page, "https://www.instagram.com/samplestudio");
    }
}
