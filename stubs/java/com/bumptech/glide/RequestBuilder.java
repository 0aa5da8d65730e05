// Stand-in for Glide's RequestBuilder: model (a URL, file path or file:// URI) with isModelSet set
// once the model is given, placeholder(res), and into(view). The placeholder shows at
// once; the image is read off the main thread (http(s) through HttpURLConnection, or a file),
// decoded with BitmapFactory and set on the main thread. A failed load keeps the placeholder.
package com.bumptech.glide;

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

public class RequestBuilder {
    public final Glide glide;
    public final RequestManager requestManager;
    public final Class<?> transcodeClass;
    public final Context context;
    /** The model: what to load. */
    public Object model;
    /** Whether a model was set. */
    public boolean isModelSet;
    public int placeholderRes;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        this.glide = glide;
        this.requestManager = requestManager;
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    /** Sets the placeholder: a colour or drawable resource. */
    public RequestBuilder placeholder(int resId) {
        placeholderRes = resId;
        return this;
    }

    /** Shows the placeholder in the view, then loads the model into it. */
    public void into(final ImageView view) {
        view.setImageDrawable(placeholderRes != 0 ? context.getDrawable(placeholderRes) : null);
        glide.targets.put(view, this);
        if (!isModelSet || model == null || model.toString().isEmpty()) {
            return;
        }
        final String source = model.toString();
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
