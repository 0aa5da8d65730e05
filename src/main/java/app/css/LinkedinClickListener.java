/*
 * Supplies OpenLinkListener with the promote page and a fixed LinkedIn address; everything else is
 * inherited unchanged.
 */
package app.css;

import lorritix.compiler_editor.App_Promote_page;

/**
 * The promote page's Linkedin button.
 */
public class LinkedinClickListener extends OpenLinkListener {
    public LinkedinClickListener(App_Promote_page page) {
        super(page, "https://www.linkedin.com/company/samplestudio");
    }
}
