package app.css;

import lorritix.compiler_editor.App_Detail;
import lorritix.compiler_editor.App_Promote_page;

/**
 * A card on the promote page: opens the link of the app the card shows.
 */
public class AppClickListener extends OpenLinkListener {
    public final App_Promote_page.AppsAdapter adapter;
    public final App_Detail model;

    public AppClickListener(App_Promote_page.AppsAdapter adapter, App_Detail model) {
        super(adapter.page, model.getApp_link());
        this.adapter = adapter;
        this.model = model;
    }
}
