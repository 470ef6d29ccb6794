package cb;

import android.content.Context;

import java.lang.ref.WeakReference;

import kotlinx.coroutines.CoroutineDispatcher;

/** What SBP.init stores for the SDK: the dispatcher for its I/O and the application context. */
public final class Coroutines {
    public static CoroutineDispatcher dispatcher;
    public static WeakReference<Context> contextRef;

    private Coroutines() {
    }
}
