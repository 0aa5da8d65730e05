// Stand-in for Play Core's TaskExecutors: a is MAIN_THREAD, which posts to the main looper.
package d.e.a.d.a.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class e_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
