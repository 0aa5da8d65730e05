package lorritix.compiler_editor;

/**
 * One entry under the database's "apps" node, shown as a card on the promote page. The database
 * fills it through the no-argument constructor and the setters.
 */
public class App_Detail {
    public String app_name, app_desc, app_image, app_link;

    public App_Detail() {
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getApp_image() {
        return app_image;
    }

    public void setApp_image(String app_image) {
        this.app_image = app_image;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }
}
