// Stand-in for Play Core's factories: h(context) is AppUpdateManagerFactory.create and
// i(context) is ReviewManagerFactory.create.
package d.e.a.c;

import android.content.Context;

import d.e.a.d.a.a.b_2;
import d.e.a.d.a.g.c_2;

public class a_2 {
    public static b_2 h(Context context) {
        return new b_2(context);
    }

    public static c_2 i(Context context) {
        return new c_2(context);
    }
}
