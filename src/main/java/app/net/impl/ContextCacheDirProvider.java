/*
 * Gives DiskCache a "volley" folder inside the context's cache directory. The File is built on the
 * first call and the same instance is returned after that.
 */
package app.net.impl;

import android.content.Context;

import java.io.File;

public class ContextCacheDirProvider implements DiskCache.FileProvider {
    public final Context context;
    public File cacheDir;

    public ContextCacheDirProvider(Context context) {
        this.context = context;
        this.cacheDir = null;
    }

    @Override
    public File getCacheDir() {
        if (this.cacheDir == null) {
            this.cacheDir = new File(this.context.getCacheDir(), "volley");
        }
        return this.cacheDir;
    }
}
