// Stand-in: Guava's ListenableFuture: b(..) runs a listener on an executor once the future is done.
package rb;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface b_2<V> extends Future<V> {
    void b(Runnable listener, Executor executor);
}
