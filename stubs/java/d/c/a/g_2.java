// Stand-in for Glide's RequestBuilder: model H (a URL, file path or file:// URI) with K set once
// the model is given, placeholder j(res), and v(view) = into(view). The placeholder shows at
// once; the image is read off the main thread (http(s) through HttpURLConnection, or a file),
// decoded with BitmapFactory and set on the main thread. A failed load keeps the placeholder.
package d.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class g_2 {
    public final b_2 glide;
    public final h_2 requestManager;
    public final Class<?> transcodeClass;
    public final Context context;
    /** The model: what to load. */
    public Object H;
    /** Whether a model was set. */
    public boolean K;
    public int placeholderRes;

    public g_2(b_2 glide, h_2 requestManager, Class<?> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    /** Sets the placeholder: a colour or drawable resource. */
    public g_2 j(int resId) {
        placeholderRes = resId;
        return this;
    }

    /** Shows the placeholder in the view, then loads the model into it. */
    public void v(final ImageView view) {
        view.setImageDrawable(placeholderRes != 0 ? context.getDrawable(placeholderRes) : null);
        glide.targets.put(view, this);
        if (!K || H == null || H.toString().isEmpty()) {
            return;
        }
        final String source = H.toString();
        glide.loader.execute(() -> {
            final Bitmap bitmap = decode(source);
            if (bitmap == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (glide.targets.get(view) == this) {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    static Bitmap decode(String source) {
        try {
            if (source.startsWith("http://") || source.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    connection.disconnect();
                }
            }
            String path = source.startsWith("file:") ? Uri.parse(source).getPath() : source;
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            Log.w("Glide", "Load failed for " + source + ": " + e);
            return null;
        }
    }
}
