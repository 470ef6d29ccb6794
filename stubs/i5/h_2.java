// Stand-in: WorkManager's Logger, writing to android.util.Log: a debug, b debug with a throwable, c error.
package i5;

import android.util.Log;

public class h_2 {
    private static final h_2 INSTANCE = new h_2();

    public static h_2 e() {
        return INSTANCE;
    }

    public void a(String tag, String message) {
        // Logs unconditionally, while WorkManager's logger filters by its logging level.
        Log.d(tag, message);
    }

    public void b(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public void c(String tag, String message) {
        Log.e(tag, message);
    }
}
