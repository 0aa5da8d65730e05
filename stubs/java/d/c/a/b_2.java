// Stand-in for Glide's Glide class: d(activity) is Glide.with(activity). It owns the small pool
// that loads images off the main thread and remembers which request each ImageView shows last,
// so a recycled view only takes the image of its latest request.
package d.c.a;

import android.app.Activity;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    private static b_2 glide;

    public final ExecutorService loader = Executors.newFixedThreadPool(2, r -> {
        Thread thread = new Thread(r, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request per view; touched on the main thread only. */
    public final Map<ImageView, g_2> targets = new WeakHashMap<>();

    public static synchronized b_2 get() {
        if (glide == null) {
            glide = new b_2();
        }
        return glide;
    }

    /** The request manager for an activity. */
    public static h_2 d(Activity activity) {
        return new h_2(get(), activity);
    }
}
