// Stand-in: WorkManager's ConstraintTrackingWorker: parameters a, lock b, constraints unmet c, result d, delegate e.
package androidx.work.impl.workers;

import android.content.Context;
import app.task.DeferredActionRunner;
import java.util.List;

public class ConstraintTrackingWorker extends androidx.work.c_2 implements n5.d_2.b_2 {
    public final d_2 a;
    public final Object b = new Object();
    public volatile boolean c;
    public final t5.c_2<androidx.work.c_2.a_2> d = new t5.c_2<>();
    public androidx.work.c_2 e;

    public ConstraintTrackingWorker(Context context, d_2 parameters) {
        super(context, parameters);
        a = parameters;
    }

    // Sets up and runs the delegate (DeferredActionRunner kind 20) on the background executor.
    @Override public rb.b_2<androidx.work.c_2.a_2> startWork() {
        getBackgroundExecutor().execute(new DeferredActionRunner(this, 20));
        return d;
    }

    @Override public void a(List<String> workSpecIds) {
        synchronized (b) {
            c = true;
        }
    }
}
