// Stand-in: androidx.core's ActivityRecreator. Its reflected ActivityThread members (a-f) and handler g are not looked
// up: SDK 28 and up only call recreate(), and with them unset an older SDK falls back to recreate() too.
package e0;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class e_2 {
    public static Class<?> a;
    public static Field b;
    public static Field c;
    public static Method d;
    public static Method e;
    public static Method f;
    public static Handler g;

    // Whether this SDK needs the 9-argument relaunch.
    public static boolean a() {
        return Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
    }

    /** Lifecycle callbacks registered around a relaunch; b_2 hands them the activity's token. */
    public static final class a_2 implements Application.ActivityLifecycleCallbacks {
        public final Activity activity;
        public Object token;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        /**
         * Every callback is empty here, while androidx's recreation callbacks note when the
         * activity starts and when it is destroyed, and may queue its stop when it pauses.
         */
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override public void onActivityStarted(Activity activity) {
        }

        @Override public void onActivityResumed(Activity activity) {
        }

        @Override public void onActivityPaused(Activity activity) {
        }

        @Override public void onActivityStopped(Activity activity) {
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override public void onActivityDestroyed(Activity activity) {
        }
    }
}
