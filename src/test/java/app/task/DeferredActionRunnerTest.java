/*
 * Drives DeferredActionRunner one kind at a time. Each test builds a target and passes it with a
 * kind number to run(), then checks the side effect on that target. The kind chooses which action
 * is performed on the target, so each test pins one branch. That includes branches that must do
 * nothing: a finishing activity, a released period, or an observer already removed. Tests that
 * post work to the main looper idle it through Robolectric before asserting, and the log list
 * collects values handed to callbacks.
 */
package app.task;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.f_2;
import androidx.emoji2.text.h_2;
import androidx.work.c_2;
import androidx.work.c_2.a_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeferredActionRunnerTest {
    /**
     * JUnit makes a new test instance for every test method, so log always starts empty and never
     * carries entries from another test.
     */
    private final List<Object> log = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a fresh runner for every call and runs it on the calling thread, so no runner state
     * is shared between two runs of the same target.
     */
    private static void run(Object target, int kind) {
        new DeferredActionRunner(target, kind).run();
    }

    @Test
    public void kind0CallsA() {
        var owner = new m_2();
        run(owner, 0);
        assertEquals(1, owner.calls);
    }

    @Test
    public void kind1ShowsTheToolbarsOverflowMenu() {
        var activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        var toolbar = new Toolbar(activity);
        activity.setContentView(toolbar);
        toolbar.getMenu().add("more");
        run(toolbar, 1);
        // The effect is checked only after the main looper is idled, so anything the kind 1 action
        // posts to the main thread has run by the time isOverflowMenuShowing is read.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(toolbar.isOverflowMenuShowing());
    }

    @Test
    public void kind2ShowsTheTooltipNotFromATouch() {
        var handler = new androidx.appcompat.widget.g1_2();
        run(handler, 2);
        assertEquals(false, handler.shownFromTouch);
    }

    /**
     * Counts recreate() calls instead of rebuilding the activity, which lets the test see whether
     * kind 3 asked for a recreate without tearing the activity down.
     */
    public static class RecreatedActivity extends Activity {
        int recreates;

        @Override public void recreate() {
            recreates++;
        }
    }

    @Test
    public void kind3RecreatesTheActivityUnlessItIsFinishing() {
        var activity = Robolectric.buildActivity(RecreatedActivity.class).setup().get();
        run(activity, 3);
        assertEquals(1, activity.recreates);
        // Once finish() has been called the activity reports itself as finishing, so the second
        // run must leave the count at 1.
        activity.finish();
        run(activity, 3);
        assertEquals(1, activity.recreates);
    }

    @Test
    public void kind4LoadsTheMetadataOnTheLoadersExecutorWhenACallbackWaits() throws Exception {
        var loader = new f_2.b_2(context, new f_2.a_2());
        var failure = new CompletableFuture<Throwable>();
        // Only a() matters here: it completes the future with the load's failure, and the
        // five-second wait covers the load finishing on a thread other than the test's.
        loader.h = new androidx.emoji2.text.c_2.h_2() {
            @Override public void b(h_2 repo) { }
            @Override public void a(Throwable error) { failure.complete(error); }
        };
        run(loader, 4);
        assertEquals("fetchFonts failed (empty result)", failure.get(5, TimeUnit.SECONDS).getMessage());
    }

    @Test
    public void kind6RestoresTheSavedViewStateOnce() {
        var fragment = new k1.i();
        fragment.d0_2 = new k1.m0_2();
        var state = fragment.d = new Bundle();
        run(fragment, 6);
        // The first run hands the exact Bundle to the restore, checked by identity. The second run
        // restores null, so the saved state is used up by the first run.
        assertSame(state, fragment.d0_2.e.restored);
        run(fragment, 6);
        assertNull(fragment.d0_2.e.restored);
    }

    @Test
    public void kinds7And15FailByDesignWithANullPointerException() {
        // For kinds 7 and 15 the test requires a NullPointerException whatever the target is, so a
        // plain Object suffices.
        assertThrows(NullPointerException.class, () -> run(new Object(), 7));
        assertThrows(NullPointerException.class, () -> run(new Object(), 15));
    }

    @Test
    public void kind8RefreshesTheManifest() {
        var source = new androidx.media3.exoplayer.dash.DashMediaSource();
        run(source, 8);
        assertEquals(1, source.manifestLoads);
    }

    @Test
    public void kind9CallsD() {
        var target = new f2.a_2();
        run(target, 9);
        assertEquals(1, target.calls);
    }

    @Test
    public void kind10CallsE() {
        var wrapper = new g2.o_2();
        run(wrapper, 10);
        assertEquals(1, wrapper.calls);
    }

    @Test
    public void kind11CallsD() {
        var target = new androidx.media3.exoplayer.rtsp.f_2();
        run(target, 11);
        assertEquals(1, target.calls);
    }

    @Test
    public void kind12QuitsTheHandlerThread() throws Exception {
        var thread = new HandlerThread("deferred");
        thread.start();
        // getLooper() blocks until the thread has prepared its looper, so kind 12 acts on a
        // running loop. join waits up to five seconds for the thread to end.
        thread.getLooper();
        run(thread, 12);
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void kind13AsksTheCallbackToContinueLoadingUnlessReleased() {
        var period = new q2.c0_2();
        // Without r set, the first run throws, which shows that kind 13 calls through r. With r
        // set the period is logged once. After b0 is set the third run adds nothing, so the log
        // holds exactly one entry.
        assertThrows(NullPointerException.class, () -> run(period, 13));
        period.r = log::add;
        run(period, 13);
        period.b0 = true;
        run(period, 13);
        assertEquals(List.of(period), log);
    }

    @Test
    public void kind16RemovesTheObserverAndSyncsOnlyForACountGoingToZero() {
        var client = new j4.h_2();
        client.b = new j4.g_2("users", "orders");
        client.e = new j4.g_2.c_2("users", "orders");
        // Two observers are registered before the run. After kind 16 removes client.e, the first
        // count stays at 1 because the users-only observer remains, and the second drops to 0.
        client.b.a(new j4.g_2.c_2("users"));
        client.b.a(client.e);
        run(client, 16);
        assertArrayEquals(new long[] {1, 0}, client.b.i.a);
        assertEquals(3, client.b.syncs);
        // A second run finds the observer already gone and must not sync again, so the counter
        // stays at 3.
        run(client, 16);
        assertEquals(3, client.b.syncs);
    }

    @Test
    public void kinds17And18RunTheHeldAction() {
        var first = new j4.i();
        first.a = () -> log.add(17);
        var second = new j4.k_2();
        second.a = () -> log.add(18);
        run(first, 17);
        run(second, 18);
        assertEquals(List.of(17, 18), log);
    }

    @Test
    public void kind19StopsTheWork() {
        var handler = new androidx.work.impl.background.systemalarm.c_2();
        run(handler, 19);
        assertEquals(1, handler.stopCommands);
    }

    /**
     * startWork returns a future already completed with SUCCESS. A SUCCESS from the tracking
     * worker therefore proves that this delegate was created and run.
     */
    public static class Delegate extends c_2 {
        public Delegate(Context context, d_2 parameters) {
            super(context, parameters);
        }

        @Override public rb.b_2<a_2> startWork() {
            var result = new t5.c_2<a_2>();
            result.complete(a_2.SUCCESS);
            return result;
        }
    }

    @Test
    public void kind20RunsTheDelegateOnlyWhenItsConstraintsAreMet() throws Exception {
        var trackers = new x.c_2();
        // Installs the static instance backed by these trackers, so the constraint check reads
        // whatever trackers.a holds at the moment startWork runs.
        j5.a0_2.a = new j5.a0_2(trackers);
        var id = UUID.randomUUID();
        // Stores a work spec for this id that requires "charging", the one constraint the trackers
        // can report as met.
        j5.a0_2.a.c.w().a.put(id.toString(), new r5.r_2(id.toString(), Set.of("charging")));
        var factory = new c_2.e_2();
        // Runnable::run as the executor runs the work inline, so get() returns without waiting on
        // another thread.
        var parameters = new c_2.d_2(id, new c_2.b_2(Map.of(
                "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME", Delegate.class.getName())),
                Runnable::run, factory);
        // The constraint is unmet at first, so the worker answers RETRY. After "charging" is added
        // the delegate runs and its SUCCESS comes through. Parameters without the class-name
        // argument give FAILURE.
        assertEquals(a_2.RETRY, new ConstraintTrackingWorker(context, parameters).startWork().get());
        trackers.a.add("charging");
        assertEquals(a_2.SUCCESS, new ConstraintTrackingWorker(context, parameters).startWork().get());
        var noClass = new c_2.d_2(id, new c_2.b_2(Map.of()), Runnable::run, factory);
        assertEquals(a_2.FAILURE, new ConstraintTrackingWorker(context, noClass).startWork().get());
    }

    @Test
    public void kind21LaysOutTheDialAgain() {
        var dial = new com.google.android.material.timepicker.c_2();
        run(dial, 21);
        assertEquals(1, dial.calls);
    }

    @Test
    public void kind22FinishesTheBindRequest() {
        var request = new ed.m0_2.a_2();
        request.a = new Intent("action");
        run(request, 22);
        assertTrue(request.b.isDone());
    }

    @Test
    public void kind23ClearsTheOwnersFlagThenCallsA() {
        var inner = new se.a_2$b();
        inner.this$0 = new se.a_2();
        // The flag is set to true first so that the run clearing it can be observed.
        inner.this$0.b = true;
        run(inner, 23);
        assertFalse(inner.this$0.b);
        assertEquals(1, inner.this$0.calls);
    }

    @Test
    public void kind24RunsTheDownloadInitializer() {
        var initializer = new com.yandex.mapkit.offline_cache.internal.BackgroundDownloadInitializer();
        run(initializer, 24);
        assertEquals(1, initializer.runs);
    }

    @Test
    public void kind25PassesTheSourcesValueToTheSink() {
        var holder = new pf.d_2();
        // b supplies "value" and c appends what it receives to the log, so a single log entry
        // shows the value passed from one to the other.
        holder.b = () -> "value";
        holder.c = log::add;
        run(holder, 25);
        assertEquals(List.of("value"), log);
    }

    @Test
    public void kind26CallsB() {
        var target = new eg.c_2.f_2();
        run(target, 26);
        assertEquals(1, target.calls);
    }

    @Test
    public void kind27CallsA() {
        var target = new sg.f0_2.s_2();
        run(target, 27);
        assertEquals(1, target.calls);
    }

    @Test
    public void kinds5And14AndOthersCallG() {
        var owner = new ph.d_2();
        run(owner, 5);
        run(owner, 14);
        run(owner, 28);
        assertEquals(3, owner.calls);
    }
}
