// Stand-in: WorkManager's WorkManagerImpl: the installed instance a, its database c and constraint trackers j.
package j5;

import android.content.Context;

public class a0_2 {
    public static a0_2 a;
    public final b_2 c = new b_2();
    public final x.c_2 j;

    public a0_2(x.c_2 trackers) {
        j = trackers;
    }

    public static a0_2 d(Context context) {
        // Throws at once, while WorkManager first tries to initialize from an application
        // Configuration.Provider.
        if (a == null) {
            throw new IllegalStateException("WorkManager is not initialized properly.");
        }
        return a;
    }

    /** The work database: w() its WorkSpec DAO. */
    public static final class b_2 {
        private final r5.s_2 workSpecs = new r5.s_2();

        public r5.s_2 w() {
            return workSpecs;
        }
    }
}
