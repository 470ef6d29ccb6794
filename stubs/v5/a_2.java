// Stand-in: ConstraintTrackingWorker's helpers: its log tag a, and completing its result as failed (a) or to retry (b).
package v5;

import androidx.work.c_2;

public final class a_2 {
    public static final String a = "WM-ConstraintTrkngWrkr";

    public static void a(t5.c_2<c_2.a_2> future) {
        future.complete(c_2.a_2.FAILURE);
    }

    public static void b(t5.c_2<c_2.a_2> future) {
        future.complete(c_2.a_2.RETRY);
    }
}
