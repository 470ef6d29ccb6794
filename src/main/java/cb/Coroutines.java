/*
 * Shared mutable statics: SBP.init fills them, and ServiceLocator and the view model read them.
 * The context is held weakly, so it may read null later.
 */
package cb;

import android.content.Context;

import java.lang.ref.WeakReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** What SBP.init stores for the SDK: the dispatcher for its I/O and the application context. */
public final class Coroutines {
    public static CoroutineDispatcher dispatcher;
    public static WeakReference<Context> contextRef;

    private Coroutines() {
    }

    /** Launches block in scope; bit 1 of mask takes the default context, bit 2 the default start. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        // Example: mask 3 ignores both context and start. Mask 0 with start 1 uses context and
        // CoroutineStart.LAZY, from the order DEFAULT, LAZY, ATOMIC, UNDISPATCHED. A start outside
        // 0..3 throws ArrayIndexOutOfBoundsException.
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start], block);
    }
}
