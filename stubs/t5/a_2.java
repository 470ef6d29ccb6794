// Stand-in: WorkManager's AbstractFuture, on a CompletableFuture; a is its state: null while pending, a b_2 once
// cancelled, else the value or the failure.
package t5;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class a_2<V> extends CompletableFuture<V> implements rb.b_2<V> {
    public volatile Object a;

    public a_2() {
        whenComplete((value, failure) -> a = failure instanceof CancellationException ? new b_2() : failure != null ? failure : value);
    }

    @Override public void b(Runnable listener, Executor executor) {
        whenCompleteAsync((value, failure) -> listener.run(), executor);
    }

    /** The cancelled state. */
    public static final class b_2 {
    }
}
