// Stand-in for Glide's Glide class. It owns the small pool
// that loads images off the main thread and remembers which request each ImageView shows last,
// so a recycled view only takes the image of its latest request.
package com.bumptech.glide;

import android.app.Activity;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    private static Glide glide;

    public final ExecutorService loader = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request per view; touched on the main thread only. */
    public final Map<ImageView, RequestBuilder> targets = new WeakHashMap<>();

    public static synchronized Glide get() {
        if (glide == null) {
            glide = new Glide();
        }
        return glide;
    }

    /** The request manager for an activity. */
    public static RequestManager with(Activity activity) {
        return new RequestManager(get(), activity);
    }
}
