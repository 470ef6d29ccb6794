/*
 * Collects Function0 callbacks in a list guarded by lock; flush marks the queue finished and
 * invokes them.
 */
package app.task;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TaskQueue {
    public final Executor executor;
    public final Function0<Unit> listener;
    public final Object lock;
    public final ArrayList pending;
    public boolean finished;

    public TaskQueue(Executor executor, Function0<Unit> listener) {
        this.executor = executor;
        this.listener = listener;
        this.lock = new Object();
        this.pending = new ArrayList<>();
    }

    // Marks the queue as finished and runs every pending callback once.
    public final void flush() {
        // Callbacks run in list order while the lock is held. If one throws, the rest are skipped
        // and the list is not cleared.
        Object lockObject = this.lock;
        synchronized (lockObject) {
            this.finished = true;
            for (Object callback : this.pending) {
                ((Function0) callback).invoke();
            }
            this.pending.clear();
        }
    }
}
