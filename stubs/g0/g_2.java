// Stand-in: a Runnable that runs one of several actions (c) on a worker (a) with a future (b). Only kind 16 is visible
// here (DeferredActionRunner kind 20 adds it): it completes the worker's result with the delegate's.
package g0;

import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.util.concurrent.Future;

public final class g_2 implements Runnable {
    private final Object a;
    private final Object b;
    private final int c;

    public g_2(Object worker, Object future, int kind) {
        a = worker;
        b = future;
        c = kind;
    }

    @Override public void run() {
        if (c != 16) {
            return;
        }
        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) a;
        synchronized (worker.b) {
            if (worker.c) {
                v5.a_2.b(worker.d);
                return;
            }
            try {
                worker.d.complete((androidx.work.c_2.a_2) ((Future<?>) b).get());
            } catch (Exception e) {
                v5.a_2.a(worker.d);
            }
        }
    }
}
