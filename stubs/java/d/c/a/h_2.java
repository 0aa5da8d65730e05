// Stand-in for Glide's RequestManager: holds the Glide instance (c) and the context (d_5) that
// request builders are made with.
package d.c.a;

import android.content.Context;

public class h_2 {
    public final b_2 c;
    public final Context d_5;

    public h_2(b_2 glide, Context context) {
        this.c = glide;
        this.d_5 = context;
    }
}
