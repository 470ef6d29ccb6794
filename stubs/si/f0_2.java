// Stand-in: kotlinx.coroutines' SafeFlow (what flow { } builds) under its shrunk name; it hands on to FlowKt.flow.
package si;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

public final class f0_2<T> implements f_2<T> {
    private final Flow<T> flow;

    @SuppressWarnings("unchecked")
    public f0_2(Function2 block) {
        this.flow = FlowKt.flow(block);
    }

    @Override
    public Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) {
        return flow.collect(collector, continuation);
    }
}
