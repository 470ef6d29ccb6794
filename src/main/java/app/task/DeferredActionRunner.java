/*
 * Dispatches a stored target to one of many deferred actions chosen by an integer kind, in the
 * same style as ActionRunner but with its own set of branches. run() casts target to the type its
 * branch expects and calls into it. Kinds 5 and 14 have no branch of their own, so they, like any
 * value below 0 or above 27, fall into the default branch. Most branches are single delegating
 * calls. Longer flows recreate an activity through reflection on older platforms, remove an
 * observer and decrement per-table counts, and decide whether a constraint-gated worker may start
 * its delegate.
 */
package app.task;

import a2.h1_2;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.g1_2;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadInitializer;
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadJob;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

import k1.m0_2;

import q2.c0_2;
import q2.h0_2;

import se.a_2$b;

import sg.f0_2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of several deferred actions on {@link #target}, selected by {@link #kind}.
 */
public final class DeferredActionRunner implements Runnable {
    /**
     * Selects the branch in run() and must match the runtime type of target; a mismatch throws
     * ClassCastException at that branch's cast.
     */
    public final int kind;
    public final Object target;

    @Override public void run() {
        switch (this.kind) {
            case 0: {
                m_2.a((m_2) this.target);
                return;
            }
            case 1: {
                ((Toolbar) this.target).showOverflowMenu();
                return;
            }
            case 2: {
                ((g1_2) this.target).c(false);
                return;
            }
            case 3: {
                Activity activity = (Activity) this.target;
                int unusedState = e0.a_2.b;
                // A finishing activity is left alone, and nothing is recreated.
                if (!activity.isFinishing()) {
                    boolean flag = true;
                    Class<?> reflectedClass = e0.e_2.a;
                    // From API 28 the platform recreate is used directly. Below that, a reflective
                    // relaunch is tried first, and flag tracks whether it went through.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate();
                    } else if ((!e0.e_2.a() || e0.e_2.f != null) && (e0.e_2.e != null || e0.e_2.d != null)) {
                        try {
                            Object handle = e0.e_2.c.get(activity);
                            // The handle read through field c and the receiver read through field
                            // b must both be non-null; otherwise flag becomes false and the plain
                            // recreate below is used.
                            if (handle != null) {
                                Object receiver = e0.e_2.b.get(activity);
                                if (receiver != null) {
                                    Application application = activity.getApplication();
                                    e0.e_2.a_2 callbacks = new e0.e_2.a_2(activity);
                                    // Callbacks are registered and an e0.b_2 is posted to handler
                                    // g before the relaunch call, so both exist whenever that call
                                    // runs.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    Handler handler = e0.e_2.g;
                                    handler.post(new e0.b_2(callbacks, handle));
                                    try {
                                        if (e0.e_2.a()) {
                                            // The nine-element array is passed positionally to the
                                            // reflected method f; its order and its null, zero and
                                            // false entries must line up with that method's
                                            // parameters.
                                            e0.e_2.f.invoke(receiver, new Object[]{handle, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable error) {
                                        // On failure an e0.c_2 for the same application and
                                        // callbacks is still posted before rethrowing. The outer
                                        // catch then takes the rethrow and clears flag, so the
                                        // plain recreate runs.
                                        e0.e_2.g.post(new e0.c_2(application, callbacks));
                                        throw error;
                                    }
                                    // On success the same kind of e0.c_2 is posted after the
                                    // relaunch call.
                                    handler.post(new e0.c_2(application, callbacks));
                                } else {
                                    flag = false;
                                }
                            } else {
                                flag = false;
                            }
                        } catch (Throwable error) {
                            // Any reflection or relaunch failure is absorbed here and turned into
                            // the plain-recreate fallback.
                            flag = false;
                        }
                    } else {
                        flag = false;
                    }
                    // Falls back to a plain recreate when the reflective relaunch is not possible.
                    if (!flag) {
                        activity.recreate();
                    }
                }
                return;
            }
            case 4: {
                ((androidx.emoji2.text.f_2.b_2) this.target).c();
                return;
            }
            case 6: {
                k1.i holder = (k1.i) this.target;
                m0_2 registry = holder.d0_2;
                Bundle savedState = holder.d;
                // The saved Bundle is handed over once: d is cleared afterwards, so a later run
                // passes null rather than the same state again.
                registry.e.c(savedState);
                holder.d = null;
                return;
            }
            case 7: {
                cd.d_2.c(this.target);
                int unusedConstant = h1_2.a;
                throw null;
            }
            case 8: {
                DashMediaSource mediaSource = (DashMediaSource) this.target;
                int unusedConstant = DashMediaSource.e0;
                mediaSource.H();
                return;
            }
            case 9: {
                ((f2.a_2) this.target).d(null);
                return;
            }
            case 10: {
                g2.o_2 owner = (g2.o_2) this.target;
                Set<Integer> unusedSet = g2.o_2.m0;
                owner.E();
                return;
            }
            case 11: {
                androidx.media3.exoplayer.rtsp.f_2.d((androidx.media3.exoplayer.rtsp.f_2) this.target);
                return;
            }
            case 12: {
                ((HandlerThread) this.target).quit();
                return;
            }
            case 13: {
                c0_2 period = (c0_2) this.target;
                // When b0 is set, the callback is skipped. Otherwise r is required, and a null r
                // throws NullPointerException.
                if (!period.b0) {
                    h0_2.a_2 callback = period.r;
                    Objects.requireNonNull(callback);
                    callback.a(period);
                }
                return;
            }
            case 15: {
                cd.d_2.c(this.target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            }
            case 16: {
                j4.h_2 client = (j4.h_2) this.target;
                Intrinsics.checkNotNullParameter(client, "this$0");
                j4.g_2 tracker = client.b;
                j4.g_2.c_2 observer = client.e;
                if (observer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
                Objects.requireNonNull(tracker);
                j4.g_2.d_2 wrapper;
                // Removing e from tracker.j under that map's lock yields the entry that was
                // registered, or null if e was not registered; on null, nothing else happens.
                synchronized (tracker.j) {
                    wrapper = tracker.j.n(observer);
                }
                if (wrapper != null) {
                    j4.g_2.b_2 counter = tracker.i;
                    int[] ids = wrapper.b;
                    // The table ids are copied before use, so the counting loop works on its own
                    // array.
                    int[] tableIds = Arrays.copyOf(ids, ids.length);
                    Objects.requireNonNull(counter);
                    Intrinsics.checkNotNullParameter(tableIds, "tableIds");
                    boolean needsSync;
                    synchronized (counter) {
                        int length = tableIds.length;
                        needsSync = false;
                        // Each id decrements its count in counter.a, and a count that drops from 1
                        // to 0 sets counter.d and requests a sync. Example: ids {2,5} with a[2]=1
                        // and a[5]=3 leave a[2]=0, a[5]=2 and needsSync true. A repeated id is
                        // decremented once per occurrence.
                        for (int index = 0; index < length; index++) {
                            int tableId = tableIds[index];
                            if (counter.a[tableId]-- == 1L) {
                                counter.d = true;
                                needsSync = true;
                            }
                        }
                    }
                    // tracker.e() runs only after the counter lock is released, and only when some
                    // table count reached zero.
                    if (needsSync) {
                        tracker.e();
                    }
                }
                return;
            }
            case 17: {
                j4.i owner = (j4.i) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.a.a();
                return;
            }
            case 18: {
                j4.k_2 owner = (j4.k_2) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.a.a();
                return;
            }
            case 19: {
                androidx.work.impl.background.systemalarm.c_2.c((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            }
            case 20: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                // If d.a already holds a t5.a_2.b_2, the worker does nothing further; otherwise it
                // resolves its delegate from the class name in its input data.
                if (!(worker.d.a instanceof t5.a_2.b_2)) {
                    Object argument = worker.getInputData().a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    // A non-string value counts as missing. A missing or empty name is logged
                    // through logger.c and finished through v5.a_2.a.
                    String className = argument instanceof String ? ((String) argument) : null;
                    i5.h_2 logger = i5.h_2.e();
                    Intrinsics.checkNotNullExpressionValue(logger, "get()");
                    if (className != null && className.length() != 0) {
                        // The factory may return null; that case is logged and then finished
                        // through v5.a_2.a at the end of this branch.
                        worker.e = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.a);
                        if (worker.e == null) {
                            logger.a(v5.a_2.a, "No worker to delegate to.");
                        } else {
                            j5.a0_2 workManager = j5.a0_2.d(worker.getApplicationContext());
                            Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(applicationContext)");
                            r5.s_2 specDao = workManager.c.w();
                            String id = worker.getId().toString();
                            Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
                            // A missing spec for this worker's id also falls through to the final
                            // v5.a_2.a call.
                            r5.r_2 spec = specDao.p(id);
                            if (spec != null) {
                                x.c_2 trackers = workManager.j;
                                Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                                // Constraints are evaluated for this single spec, and the delegate
                                // is started only when c reports them met for this id.
                                n5.d_2 constraints = new n5.d_2(trackers, worker);
                                constraints.d(CollectionsKt.listOf(spec));
                                String workId = worker.getId().toString();
                                Intrinsics.checkNotNullExpressionValue(workId, "id.toString()");
                                if (constraints.c(workId)) {
                                    logger.a(v5.a_2.a, "Constraints met for delegate " + className);
                                    try {
                                        androidx.work.c_2 delegate = worker.e;
                                        Intrinsics.checkNotNull(delegate);
                                        rb.b_2<androidx.work.c_2.a_2> future = delegate.startWork();
                                        Intrinsics.checkNotNullExpressionValue(future, "delegate!!.startWork()");
                                        // The listener g0.g_2 is attached on the background
                                        // executor and the method returns at once; this branch
                                        // completes nothing itself and leaves the outcome to that
                                        // listener.
                                        future.b(new g0.g_2(worker, future, 16), worker.getBackgroundExecutor());
                                        return;
                                    } catch (Throwable error) {
                                        String tag = v5.a_2.a;
                                        logger.b(tag, "Delegated worker " + className + " threw exception in startWork.", error);
                                        // After startWork throws, c is read under lock b. When c
                                        // is set, the result goes through v5.a_2.b after a retry
                                        // log; otherwise it goes through v5.a_2.a.
                                        synchronized (worker.b) {
                                            if (worker.c) {
                                                logger.a(tag, "Constraints were unmet, Retrying.");
                                                t5.c_2<androidx.work.c_2.a_2> result = worker.d;
                                                Intrinsics.checkNotNullExpressionValue(result, "future");
                                                v5.a_2.b(result);
                                            } else {
                                                t5.c_2<androidx.work.c_2.a_2> result = worker.d;
                                                Intrinsics.checkNotNullExpressionValue(result, "future");
                                                v5.a_2.a(result);
                                            }
                                            return;
                                        }
                                    }
                                }
                                // Unmet constraints take the same v5.a_2.b path as the retrying
                                // failure above.
                                logger.a(v5.a_2.a, "Constraints not met for delegate " + className + ". Requesting retry.");
                                t5.c_2<androidx.work.c_2.a_2> result = worker.d;
                                Intrinsics.checkNotNullExpressionValue(result, "future");
                                v5.a_2.b(result);
                                return;
                            }
                        }
                    } else {
                        logger.c(v5.a_2.a, "No worker to delegate to.");
                    }
                    // Reached after the no-name log, after a null delegate, or when the spec is
                    // missing.
                    t5.c_2<androidx.work.c_2.a_2> result = worker.d;
                    Intrinsics.checkNotNullExpressionValue(result, "future");
                    v5.a_2.a(result);
                }
                return;
            }
            case 21: {
                ((com.google.android.material.timepicker.c_2) this.target).j();
                return;
            }
            case 22: {
                ed.m0_2.a_2 binding = (ed.m0_2.a_2) this.target;
                Objects.requireNonNull(binding);
                // The warning includes the action read from binding.a, and binding.a() is called
                // afterwards.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + binding.a.getAction() + " finishing.");
                binding.a();
                return;
            }
            case 23: {
                se.a_2 owner = ((a_2$b) this.target).this$0;
                // b is cleared before a() runs, so a() already sees it as false.
                owner.b = false;
                owner.a();
                return;
            }
            case 24: {
                BackgroundDownloadJob.b((BackgroundDownloadInitializer) this.target);
                return;
            }
            case 25: {
                pf.d_2 source = (pf.d_2) this.target;
                // Reads a value from source.b.b() and passes it straight to source.c.a.
                source.c.a(source.b.b());
                return;
            }
            case 26: {
                ((eg.c_2.f_2) this.target).b();
                return;
            }
            case 27: {
                ((f0_2.s_2) this.target).a();
                return;
            }
            default: {
                // Kinds 5 and 14, and any value outside 0 to 27, land here, so the target must
                // then be a ph.d_2; a null target fails the parameter check.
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
    public DeferredActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
