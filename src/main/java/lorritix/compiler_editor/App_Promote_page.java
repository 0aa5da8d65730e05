/*
 * Shows a fullscreen promotion page with a logo read from the database, a two-column grid of app
 * cards and buttons for social pages. onCreate wires everything up. It registers a value listener
 * on the "app_logo" node that reloads the logo on each change. It also builds a
 * FirebaseRecyclerAdapter over the "apps" node, parsing each child into App_Detail and binding it
 * into a card. The adapter pulls rows only between onStart and onStop, while the logo listener
 * stays registered until onDestroy.
 */
package lorritix.compiler_editor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.css.AppClickListener;
import app.css.FacebookClickListener;
import app.css.InstagramClickListener;
import app.css.LinkedinClickListener;
import app.css.TwitterClickListener;
import app.css.YoutubeClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.firebase.ui.database.ClassSnapshotParser;
import com.firebase.ui.database.FirebaseArray;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

public class App_Promote_page extends AppCompatActivity {
    public RecyclerView.LayoutManager layoutManager;
    public RecyclerView appsList;
    public FirebaseRecyclerOptions<App_Detail> options;
    public FirebaseRecyclerAdapter<App_Detail, AppViewHolder> adapter;
    public DatabaseReference appsRef, logoRef;
    public ImageView insta,facebook,twitter,youtube,linkedIn;
    public ImageView cancelPage;
    public CircleImageView logoImage;
    public String logoUrl = "";
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    public ValueEventListener logoListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing the fullscreen flag as both value and mask sets that bit and leaves every other
        // window flag unchanged.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setStatusBarColor(Color.WHITE);
        setContentView(R.layout.activity_app__promote_page);
        appsList = findViewById(R.id.rApps);
        logoImage = findViewById(R.id.imageViewlogo);

        linkedIn = findViewById(R.id.btnLinkedin);
        facebook = findViewById(R.id.btnFacebook);
        twitter = findViewById(R.id.btnTwiter);
        insta = findViewById(R.id.btnInsta);
        youtube = findViewById(R.id.btnYoutube);

        logoRef = FirebaseDatabase.getInstance().getReference("app_logo");
        logoListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The URL is replaced and the logo is loaded again each time this callback runs.
                // Until the first callback, logoUrl keeps its initial value and nothing is
                // loaded.
                logoUrl = dataSnapshot.getValue(String.class);
                // load the logo image with the background colour as placeholder
                RequestManager requestManager = Glide.with(App_Promote_page.this);
                // Setting model and isModelSet by hand does the work of load(logoUrl), because
                // Glide's into() refuses to start a request unless isModelSet is true.
                RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
                requestBuilder.model = logoUrl;
                requestBuilder.isModelSet = true;
                requestBuilder.placeholder(R.color.windowBackground).into(logoImage);

            }

            // A cancelled read changes nothing, so the image keeps whatever was last loaded, or
            // the placeholder.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // register the listener on the logo reference
        logoRef.addValueEventListener(logoListener);

        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app can handle the view intent, the exception is caught and
                // printed, and the page stays open.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.sample-studio.example"));
                    startActivity(intent);

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        appsRef = FirebaseDatabase.getInstance().getReference("apps");
        // A fixed size lets the list skip measuring itself again when rows are inserted or
        // removed.
        appsList.setHasFixedSize(true);
        // With two columns, rows fill in pairs: items 0 and 1 share the first row, and items 2 and
        // 3 share the second.
        layoutManager = new GridLayoutManager(App_Promote_page.this, 2);
        appsList.setLayoutManager(layoutManager);
        // adapter options over the "apps" node, parsed into App_Detail
        ClassSnapshotParser<App_Detail> parser = new ClassSnapshotParser<>(App_Detail.class);
        // The array keeps the child snapshots of "apps" in order and turns each one into an
        // App_Detail through the parser; it fetches only after the adapter starts listening.
        FirebaseArray<App_Detail> snapshots = new FirebaseArray<>(appsRef, parser);
        // Only the snapshot array is set here, so listening is started and stopped by hand in
        // onStart and onStop.
        options = new FirebaseRecyclerOptions<>(snapshots, null, null);
        adapter = new AppsAdapter(this, options);

        adapter.mObservable.notifyChanged();
        appsList.setAdapter(adapter);



        cancelPage = findViewById(R.id.cancel_page);
        cancelPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing runs onStop and then onDestroy, which detach both database listeners.
                finish();
            }
        });

        linkedIn.setOnClickListener(new LinkedinClickListener(App_Promote_page.this));
        facebook.setOnClickListener(new FacebookClickListener(App_Promote_page.this));
        twitter.setOnClickListener(new TwitterClickListener(App_Promote_page.this));
        insta.setOnClickListener(new InstagramClickListener(App_Promote_page.this));
        youtube.setOnClickListener(new YoutubeClickListener(App_Promote_page.this));

    }

    /**
     * Looks up the four views of one item_apps card once, so each bind only sets their contents.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public CardView cardRoot;
        public TextView titleView;
        public ImageView backgroundImage;
        public TextView subtitleView;

        public AppViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtItemTitle);
            subtitleView = itemView.findViewById(R.id.txtSubTitle);
            backgroundImage = itemView.findViewById(R.id.imagebackground);
            cardRoot = itemView.findViewById(R.id.crdRoot);
        }
    }

    /**
     * Binds App_Detail rows to cards and keeps the owning page so that image loads follow that
     * activity.
     */
    public static class AppsAdapter extends FirebaseRecyclerAdapter<App_Detail, AppViewHolder> {
        @NonNull
        @Override
        public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull AppViewHolder holder, int position, @NonNull App_Detail model) {
            // The description gets a leading space, so "Fast editor" shows as " Fast editor".
            holder.subtitleView.setText(" " + model.getApp_desc());
            holder.titleView.setText(model.getApp_name());
            // load the app image with the background colour as placeholder
            RequestManager requestManager = Glide.with(page);
            String appImage = model.getApp_image();
            RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
            requestBuilder.model = appImage;
            requestBuilder.isModelSet = true;
            requestBuilder.placeholder(R.color.windowBackground).into(holder.backgroundImage);
            // A new listener is set on every bind, so a recycled card acts on its current model
            // and this adapter.
            holder.cardRoot.setOnClickListener(new AppClickListener(this, model));
        }

        public AppViewHolder createItemViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is still
            // passed so that the layout's params are resolved against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apps, parent, false);
            return new AppViewHolder(view);
        }
        public final App_Promote_page page;
        public AppsAdapter(App_Promote_page page, FirebaseRecyclerOptions<App_Detail> options) {
            super(options);
            this.page = page;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaches the adapter's database listener each time the page becomes visible; rows appear
        // only after this.
        adapter.startListening();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches the adapter while the page is hidden, so it gets no row updates until the next
        // onStart.
        adapter.stopListening();
    }

    @Override
    public void onDestroy() {
        // The logo listener lives as long as the page, so a closed page loads no logo.
        logoRef.removeEventListener(logoListener);
        super.onDestroy();
    }
    
}
