package lorritix.compiler_editor;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.css.AppClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

/**
 * Binds each App_Detail under "apps" to one card view.
 */
public class App_Promote_page$9  extends FirebaseRecyclerAdapter<App_Detail, App_Promote_page.AppViewHolder> {
    @NonNull
    @Override
    public App_Promote_page.AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same item_apps layout.
        return createItemViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull App_Promote_page.AppViewHolder holder, int position, @NonNull App_Detail model) {
        // A space is prefixed to the description before display.
        holder.subtitleView.setText(" " + model.getApp_desc());
        holder.titleView.setText(model.getApp_name());
        // load the app image with the background colour as placeholder
        RequestManager requestManager = Glide.with(page);
        String appImage = model.getApp_image();
        RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
        requestBuilder.model = appImage;
        requestBuilder.isModelSet = true;
        requestBuilder.placeholder(R.color.windowBackground).into(holder.backgroundImage);
        // A new listener is built on each bind, so a recycled card opens the model it currently
        // shows, not the one it showed before.
        holder.cardRoot.setOnClickListener(new AppClickListener(this, model));
    }

    public App_Promote_page.AppViewHolder createItemViewHolder(ViewGroup parent) {
        // With attachToRoot set to false, the parent only supplies layout params. RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps, parent, false);
        App_Promote_page.AppViewHolder viewHolder = new App_Promote_page.AppViewHolder(view);
        return viewHolder;
    }
    public final App_Promote_page page;
    public App_Promote_page$9(App_Promote_page promote_page, FirebaseRecyclerOptions<App_Detail> options) {
        super(options);
        this.page = promote_page;
    }
}
