/*
 * Checks TaskQueue.flush with an inline executor. Flush runs every callback in pending in list
 * order, sets finished and empties pending, and a second flush runs nothing more. When a callback
 * throws, the exception reaches the caller after the earlier callbacks have run. finished is still
 * set, but pending keeps every entry, including those that already ran.
 */
package app.task;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class TaskQueueTest {

    /**
     * Wraps a name log in a Kotlin Function0 that returns Unit, the callback type the queue
     * stores.
     */
    private static Function0<Unit> recording(List<String> log, String name) {
        return () -> {
            log.add(name);
            return Unit.INSTANCE;
        };
    }

    @Test
    public void flushRunsEachPendingCallbackOnceThenClears() {
        // Runnable::run makes flush do its work on the test thread, so every effect is visible as
        // soon as flush returns.
        TaskQueue queue = new TaskQueue(Runnable::run, null);
        List<String> log = new ArrayList<>();
        queue.pending.add(recording(log, "a"));
        queue.pending.add(recording(log, "b"));
        queue.flush();
        queue.flush();
        assertTrue(queue.finished);
        assertEquals(List.of("a", "b"), log);
        assertTrue(queue.pending.isEmpty());
    }

    @Test
    public void aThrowingCallbackLeavesEveryCallbackPending() {
        TaskQueue queue = new TaskQueue(Runnable::run, null);
        List<String> log = new ArrayList<>();
        queue.pending.add(recording(log, "a"));
        queue.pending.add((Function0<Unit>) () -> {
            throw new IllegalStateException("boom");
        });
        assertThrows(IllegalStateException.class, queue::flush);
        assertTrue(queue.finished);
        assertEquals(2, queue.pending.size());
        assertEquals(List.of("a"), log);
    }
}
