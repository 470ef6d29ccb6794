/*
 * Exercises ActionRunner, which runs the action that its int kind selects on a target. Each test
 * builds the target that kind expects, runs it through run, and checks the target's fields or the
 * log its callbacks write. JUnit gives every test a fresh instance, so log starts empty each time.
 */
package app.task;

import static org.junit.Assert.*;

import android.net.Uri;
import androidx.emoji2.text.c_2;
import androidx.emoji2.text.f_2;
import androidx.emoji2.text.h_2;
import com.journeyapps.barcodescanner.a_2$c;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTrace;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class ActionRunnerTest {
    private final List<Object> log = new ArrayList<>();

    private static void run(Object target, int kind) {
        new ActionRunner(target, kind).run();
    }

    @Test
    public void kind0RunsThePendingRunnableOnceAndKeepsOneThatThrows() {
        var owner = new j_2.i();
        owner.b = () -> log.add("ran");
        // Two runs log "ran" once. A runnable that throws is still held afterwards.
        run(owner, 0);
        run(owner, 0);
        assertEquals(List.of("ran"), log);
        owner.b = () -> { throw new IllegalStateException(); };
        assertThrows(IllegalStateException.class, () -> run(owner, 0));
        assertNotNull(owner.b);
    }

    @Test
    public void kind1ReportsTheLoadedFontOrTheFailureToTheCallbackThenCleansUp() throws Exception {
        File font = File.createTempFile("emoji", ".ttf");
        // Five bytes of font data, so the loaded buffer should have five remaining.
        Files.write(font.toPath(), new byte[5]);
        var provider = new f_2.a_2();
        provider.fonts = new m0.m_2[] {new m0.m_2()};
        provider.fonts[0].a = Uri.fromFile(font);
        var loader = new f_2.b_2(RuntimeEnvironment.getApplication(), provider);
        var callback = new c_2.h_2() {
            @Override public void b(h_2 repo) { log.add(repo); }
            @Override public void a(Throwable failure) { log.add(failure.getMessage()); }
        };
        loader.h = callback;
        run(loader, 1);
        h_2 repo = (h_2) log.get(0);
        assertNotNull(repo.a);
        assertEquals(5, repo.b.remaining());
        // With h not yet set again, this run adds nothing to log.
        run(loader, 1);
        // With e set to 2, the next run reports "fetchFonts result is not OK. (2)". Afterwards h
        // is null and no trace section is left open.
        provider.fonts[0].e = 2;
        loader.h = callback;
        run(loader, 1);
        assertEquals(List.of(repo, "fetchFonts result is not OK. (2)"), log);
        assertNull(loader.h);
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
    }

    @Test
    public void kind2SendsPauseThenStopWhenNothingIsResumedOrStarted() {
        var owner = new androidx.lifecycle.p_2();
        owner.c = false;
        owner.d = false;
        // With c and d both false, the observer receives ON_PAUSE then ON_STOP, and both flags end
        // true.
        run(owner, 2);
        assertEquals("[ON_PAUSE, ON_STOP]", owner.f.events.toString());
        assertTrue(owner.c && owner.d);
    }

    @Test
    public void kind3CompletesOnExactlyZeroAndRecordsAnErrorBelowIt() {
        var counter = new j2.f_2();
        counter.l = 2;
        // From l = 2, the first run leaves the counter incomplete and the second completes it at
        // zero. The third goes below zero and stores an IllegalStateException in n.
        run(counter, 3);
        assertFalse(counter.completed);
        run(counter, 3);
        assertTrue(counter.completed);
        run(counter, 3);
        assertTrue(counter.n instanceof IllegalStateException);
    }

    @Test
    public void kind4StartsAManifestLoad() {
        var source = new androidx.media3.exoplayer.smoothstreaming.SsMediaSource();
        run(source, 4);
        assertEquals(1, source.manifestLoads);
    }

    @Test
    public void kind5FinishesPreparingThePeriod() {
        var period = new q2.c0_2();
        run(period, 5);
        assertTrue(period.prepared);
    }

    @Test
    public void kind6TellsDOnZeroAndThrowsTheNegativeCountBelowIt() {
        var pending = new x2.a_2();
        pending.m = 1;
        pending.d = () -> log.add("zero");
        // From m = 1, this run reaches zero and calls d. The next run goes to -1 and throws with
        // that count as its message.
        run(pending, 6);
        assertEquals(List.of("zero"), log);
        assertEquals("-1", assertThrows(IllegalStateException.class, () -> run(pending, 6)).getMessage());
    }

    @Test
    public void kind7FailsByDesignWithANullPointerException() {
        assertThrows(NullPointerException.class, () -> run(new Object(), 7));
    }

    @Test
    public void kind8RegistersWithTheServiceThenAddsTheObserver() {
        var client = new j4.h_2();
        client.a = "db";
        client.b = new j4.g_2("users", "orders");
        client.e = new j4.g_2.c_2("orders");
        // Before f is set, no sync happens. Once f maps "db" to 7, the run stores 7 in d, leaves
        // b.i.a as {0, 1} and syncs once.
        run(client, 8);
        assertEquals(0, client.b.syncs);
        client.f = (callback, name) -> name.equals("db") ? 7 : -1;
        run(client, 8);
        assertEquals(7, client.d);
        assertArrayEquals(new long[] {0, 1}, client.b.i.a);
        assertEquals(1, client.b.syncs);
    }

    @Test
    public void kind9DeliversAnEmptyWindowLayout() {
        // The consumer gets a layout whose list is empty, so log holds one empty list.
        run((o0.a_2<c5.k_2>) layout -> log.add(layout.a), 9);
        assertEquals(List.of(List.of()), log);
    }

    @Test
    public void kind10StopsTheWork() {
        var handler = new androidx.work.impl.background.systemalarm.c_2();
        run(handler, 10);
        assertEquals(1, handler.stopCommands);
    }

    @Test
    public void kind11InvokesTheFunction() {
        run((Function0<Unit>) () -> { log.add("invoked"); return Unit.INSTANCE; }, 11);
        assertEquals(List.of("invoked"), log);
    }

    @Test
    public void kind12PostsKind11OfTheOwnerToItsExecutor() {
        var owner = new q8.j_2();
        // The executor only records the task, so the test reads its target and kind without
        // running it.
        owner.d = log::add;
        run(owner, 12);
        p0.g0_2 task = (p0.g0_2) log.get(0);
        assertSame(owner, task.a);
        assertEquals(11, task.b);
    }

    @Test
    public void kind13StartsASyncOnlyWhenAutoInitIsEnabled() {
        var messaging = new com.google.firebase.messaging.FirebaseMessaging();
        // With autoInit false no sync starts; with autoInit true one does.
        run(messaging, 13);
        assertFalse(messaging.syncStarted);
        messaging.autoInit = true;
        run(messaging, 13);
        assertTrue(messaging.syncStarted);
    }

    @Test
    public void kind14CallsTheOuterScanner() {
        var inner = new a_2$c();
        inner.this$0 = new com.journeyapps.barcodescanner.a_2();
        run(inner, 14);
        assertEquals(1, inner.this$0.calls);
    }

    @Test
    public void kind15RunsHeadEntriesUntilLIsSet() {
        var queue = new ve.d_2();
        queue.f.add(new we.e_2(() -> log.add("a")));
        // The middle entry sets l, so "a" runs and "c" stays queued, leaving one entry.
        queue.f.add(new we.e_2(() -> queue.l = "stop"));
        queue.f.add(new we.e_2(() -> log.add("c")));
        run(queue, 15);
        assertEquals(List.of("a"), log);
        assertEquals(1, queue.f.size());
    }

    @Test
    public void kind16RunsTheDownloadInitializer() {
        var initializer = new com.yandex.mapkit.offline_cache.internal.BackgroundDownloadInitializer();
        run(initializer, 16);
        assertEquals(1, initializer.runs);
    }

    @Test
    public void kind17CallsB() {
        var target = new eg.c_2.f_2();
        run(target, 17);
        assertEquals(1, target.calls);
    }

    @Test
    public void kind18TellsTheFrameListenerIfOneIsSet() {
        var entry = new FlutterRenderer.d_2();
        // Without a listener the run does nothing; once one is set, it is told once.
        run(entry, 18);
        entry.e = () -> log.add("consumed");
        run(entry, 18);
        assertEquals(List.of("consumed"), log);
    }

    @Test
    public void kind19HandsANullResult() {
        var sink = new ea.j_2();
        run(sink, 19);
        assertEquals(1, sink.calls);
    }

    @Test
    public void otherKindsCallGAndANullTargetFails() {
        var owner = new ph.d_2();
        // Any kind beyond 19, here 20, calls g once; a null target throws NullPointerException.
        run(owner, 20);
        assertEquals(1, owner.calls);
        assertThrows(NullPointerException.class, () -> run(null, 20));
    }
}
