/*
 * Dispatches a stored target object to one of many deferred actions, chosen by an integer kind
 * fixed at construction, so one Runnable type can carry many unrelated callbacks onto an executor
 * or handler. run() switches on kind, casts target to the type that branch expects and calls into
 * it. Kinds 0 to 19 each have a branch, and any other value reaches the default branch. The
 * countDown helper serves kind 3 and decrements a counter while holding that counter's own lock.
 * Each instance holds only its kind and target; instances share no state.
 */
package app.task;

import android.content.Context;
import android.graphics.Typeface;
import android.os.RemoteException;
import android.os.Trace;
import android.util.Log;

import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;

import com.google.firebase.messaging.FirebaseMessaging;
import com.journeyapps.barcodescanner.a_2$c;
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadInitializer;
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadJob;

import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.view.TextureRegistry;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.Objects;

import p0.g0_2;

import q2.c0_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred actions on {@link #target}, selected by {@link #kind}.
 */
public final class ActionRunner implements Runnable {
    /**
     * Selects the branch in run(); it must match the runtime type of target, or that branch's cast
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    // Decrements the remaining count; a count below zero is recorded as an error.
    private final void countDown() {
        // Kind 3 requires the target to be a j2.f_2; the decrement, the zero check and the store
        // into n all happen while holding counter.a.
        j2.f_2 counter = (j2.f_2) this.target;
        synchronized (counter.a) {
            // Once m is set, the count is frozen: later calls neither decrement it nor record an
            // error.
            if (!counter.m) {
                long remaining = counter.l -= 1L;
                // Example: l=1 becomes 0 and counter.a() is called; l=0 becomes -1 and an
                // IllegalStateException is stored in n rather than thrown, so the calling thread
                // carries on.
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        IllegalStateException error = new IllegalStateException();
                        // Re-entering a monitor this thread already holds is allowed by Java's
                        // reentrant locking, so this nested block does not block.
                        synchronized (counter.a) {
                            counter.n = error;
                        }
                    } else {
                        counter.a();
                    }
                }
            }
            return;
        }
    }

    @Override public void run() {
        switch (this.kind) {
            case 0: {
                j_2.i owner = (j_2.i) this.target;
                // The stored runnable runs at most once per setting: it is cleared after a normal
                // return, but stays set if it throws, so a later run calls it again.
                Runnable runnable = owner.b;
                if (runnable != null) {
                    runnable.run();
                    owner.b = null;
                }
                return;
            }
            case 1: {
                androidx.emoji2.text.f_2.b_2 loader = (androidx.emoji2.text.f_2.b_2) this.target;
                synchronized (loader.d) {
                    // With no h to receive the outcome, the load is skipped entirely and
                    // loader.b() is not called.
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    m0.m_2 font = loader.d();
                    int resultCode = font.e;
                    if (resultCode == 2) {
                        synchronized (loader.d) {
                        }
                    }
                    // Any non-zero code, for example 1, becomes a RuntimeException that the outer
                    // catch hands to h.a, the same path as every other failure below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.h_2 repo;
                    try {
                        int traceState = l0.l_2.a;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        androidx.emoji2.text.f_2.a_2 fontProvider = loader.c;
                        Context context = loader.a_5;
                        Objects.requireNonNull(fontProvider);
                        m0.m_2[] fonts = {font};
                        Typeface typeface = h0.e_2.a.b(context, fonts, 0);
                        ByteBuffer buffer = h0.l_2.e(loader.a_5, font.a);
                        // Both the typeface and the buffer must be obtained; if either is null,
                        // the load fails with "Unable to open file." and is reported through h.a.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // Trace sections nest here. The outer section opened above and this inner
                        // one are each closed once, either by a catch before it rethrows or by the
                        // endSection calls that follow, so the trace stack stays balanced on
                        // success and on failure.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            repo = new androidx.emoji2.text.h_2(typeface, f1.g_2.a(buffer));
                        } catch (Throwable error) {
                            int innerTraceState = l0.l_2.a;
                            Trace.endSection();
                            throw error;
                        }
                        Trace.endSection();
                    } catch (Throwable error) {
                        int outerTraceState = l0.l_2.a;
                        Trace.endSection();
                        throw error;
                    }
                    Trace.endSection();
                    // The repository is delivered under loader.d, and h is read again here rather
                    // than reused from the earlier check.
                    synchronized (loader.d) {
                        androidx.emoji2.text.c_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(repo);
                        }
                    }
                    // loader.b() runs after delivery on both the success path and the failure
                    // path.
                    loader.b();
                } catch (Throwable failure) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.c_2.h_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(failure);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 2: {
                androidx.lifecycle.p_2 owner = (androidx.lifecycle.p_2) this.target;
                androidx.lifecycle.p_2.b_2 companion = androidx.lifecycle.p_2.i;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // A zero b sets c and passes ON_PAUSE to owner.f. ON_STOP follows only when a is
                // also zero and c is set, whether set now or earlier, after which d records that
                // the stop was sent.
                if (owner.b == 0) {
                    owner.c = true;
                    owner.f.f(androidx.lifecycle.f_2.a_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    owner.f.f(androidx.lifecycle.f_2.a_2.ON_STOP);
                    owner.d = true;
                }
                return;
            }
            case 3: {
                countDown();
                return;
            }
            case 4: {
                SsMediaSource mediaSource = (SsMediaSource) this.target;
                int unusedConstant = SsMediaSource.O;
                mediaSource.A();
                return;
            }
            case 5: {
                c0_2 period = (c0_2) this.target;
                Map<String, String> headers = c0_2.c0;
                period.z();
                return;
            }
            case 6: {
                x2.a_2 pending = (x2.a_2) this.target;
                // Unlike countDown, this uses no lock and no frozen flag. Example: m=1 becomes 0
                // and d.a() runs; m=0 becomes -1 and the IllegalStateException carries "-1".
                int remaining = pending.m - 1;
                pending.m = remaining;
                if (remaining <= 0) {
                    if (remaining < 0) {
                        throw new IllegalStateException(String.valueOf(pending.m));
                    }
                    pending.d.a();
                }
                return;
            }
            case 7: {
                cd.d_2.c(this.target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            }
            case 8: {
                j4.h_2 client = (j4.h_2) this.target;
                Intrinsics.checkNotNullParameter(client, "this$0");
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Nothing happens when f is null. Otherwise the value from f.p(g, a) is kept
                    // in d before observer e is added to tracker b, and an unset e throws through
                    // the Kotlin uninitialized-property check.
                    j4.f_2 service = client.f;
                    if (service != null) {
                        client.d = service.p(client.g, client.a);
                        j4.g_2 tracker = client.b;
                        j4.g_2.c_2 observer = client.e;
                        if (observer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("observer");
                            throw null;
                        }
                        tracker.a(observer);
                    }
                } catch (RemoteException exception) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", exception);
                }
                return;
            }
            case 9: {
                o0.a_2 callback = (o0.a_2) this.target;
                Intrinsics.checkNotNullParameter(callback, "$callback");
                // Always answers the callback with a c5.k_2 wrapping an empty list, whatever the
                // target's state.
                callback.accept(new c5.k_2(CollectionsKt.emptyList()));
                return;
            }
            case 10: {
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            }
            case 11: {
                Function0 action = (Function0) this.target;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke();
                return;
            }
            case 12: {
                q8.j_2 owner = (q8.j_2) this.target;
                // The work is not done here but handed on: a new g0_2 holding owner with kind 11
                // is passed to owner.d.b.
                owner.d.b(new g0_2(owner, 11));
                return;
            }
            case 13: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
                // n() is called only when i() returns true.
                if (firebaseMessaging.i()) {
                    firebaseMessaging.n();
                }
                return;
            }
            case 14: {
                com.journeyapps.barcodescanner.a_2.a(((a_2$c) this.target).this$0);
                return;
            }
            case 15: {
                ve.d_2 queue = (ve.d_2) this.target;
                // Drains f from its head while l stays null. Each entry runs before it is removed,
                // so an entry whose run sets l is still removed and the loop then stops with the
                // rest kept. If a run throws, that entry stays at the head.
                while (!queue.f.isEmpty() && queue.l == null) {
                    ((we.e_2) queue.f.get(0)).a.run();
                    queue.f.remove(0);
                }
                return;
            }
            case 16: {
                BackgroundDownloadJob.b((BackgroundDownloadInitializer) this.target);
                return;
            }
            case 17: {
                ((eg.c_2.f_2) this.target).b();
                return;
            }
            case 18: {
                TextureRegistry.a_2 listener = ((FlutterRenderer.d_2) this.target).e;
                // The listener e is optional; when it is null, this kind does nothing.
                if (listener != null) {
                    listener.a();
                }
                return;
            }
            case 19: {
                ((ea.j_2) this.target).b(null);
                return;
            }
            default: {
                // Any kind outside 0 to 19 lands here, so the target must then be a ph.d_2; a null
                // target fails the parameter check.
                ph.d_2 owner = (ph.d_2) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.g();
                return;
            }
        }
    }

    /**
     * No validation is done here; a mismatch between kind and target only surfaces when run()
     * casts the target.
     */
    public ActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
