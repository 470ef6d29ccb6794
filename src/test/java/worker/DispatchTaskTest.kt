/*
 * Pins each kind of DispatchTask. A target, an argument and a kind number go in, and run()
 * performs that kind's action on the calling thread, except where it posts to a Handler or a
 * camera thread. Most tests record what reached a listener in events and use expectEvent, which
 * runs the action with a value and then requires events to hold exactly that value. The render
 * listener routes its error, decoder stats and track config callbacks into that same list. Tests
 * that post to the main looper idle it before asserting.
 */
package worker

import android.content.Intent
import android.graphics.*
import android.net.Uri
import android.os.*
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import androidx.exifinterface.media.ExifInterface
import androidx.window.layout.adapter.sidecar.b_2
import async.TaskCompletionSource
import bridge.Messages
import camera.*
import channel.ResultBridge
import com.yandex.mapkit.offline_cache.internal.*
import commands.CommandQueue
import common.ValueSource
import control.Commands
import errors.ErrorReporting
import events.Subscription
import extract.Timeline
import fragments.*
import fragments.FragmentManagerImpl.*
import image.CompressTask
import io.flutter.plugin.common.MethodCall
import layout.LayoutInfo
import loading.PlaylistLoader
import media.*
import messaging.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import player.*
import playlist.*
import render.*
import serial.ReleasableHolder
import session.*
import source.*
import video.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DispatchTaskTest {
    /**
     * A fresh list for each test instance; the order of entries is what the assertions compare.
     */
    private val events = mutableListOf<Any?>()
    private val id = MediaSource.PeriodId("p")
    private val context = RuntimeEnvironment.getApplication()
    private val main = Looper.getMainLooper()
    private val render = object : RenderEventListener {
        override fun onError(error: Exception) { events += error }
        override fun reportDecoderStats(stats: DecoderStats) { events += stats }
        override fun onTrackInitialized(config: AudioSink.TrackConfig) { events += config }
    }

    private fun run(target: Any?, argument: Any?, kind: Int) = DispatchTask(target, argument, kind).run()

    /**
     * Requires the recorded events to match the expected ones in both count and order.
     */
    private fun assertEvents(vararg expected: Any?) = assertEquals(expected.toList(), events)

    /**
     * The same value object goes to the action and to the check. That keeps values without value
     * equality, such as Exception(), comparable by identity.
     */
    private fun <T> expectEvent(value: T, action: (T) -> Unit) = action(value).also { assertEvents(value) }

    @Test fun kind0ReleasesTheHolderEvenWhenTheRunnableThrows() {
        val holder = ReleasableHolder("v")
        // Kind 0 releases the holder even though the runnable throws, and the runnable's exception
        // still reaches the caller.
        assertThrows(IllegalStateException::class.java) { run(holder, Runnable { error("boom") }, 0) }
        assertTrue(holder.released)
    }

    @Test fun kind1CompletesTheOperation() {
        val effect = EffectsController.TransitionEffect()
        val operation = Operation(effect)
        run(operation, effect, 1)
        assertTrue(operation.isComplete)
    }

    @Test fun kind3AppliesTheStateOfAPendingOperationOnly() {
        val manager = FragmentManagerImpl(FrameLayout(context))
        // Only shown is added to pendingOperations. Its view gets the container as parent, while
        // skipped's view stays unattached.
        val (shown, skipped) = List(2) { FragmentStateOperation(State.VISIBLE, Fragment(View(context))) }
        manager.pendingOperations += shown
        run(manager, shown, 3)
        run(manager, skipped, 3)
        assertSame(manager.container, shown.fragment.view.parent)
        assertNull(skipped.fragment.view.parent)
    }

    @Test fun kind4() = expectEvent(7) { run(ValueSource { it }, ValueSource.Receiver { events += it }, 4) }

    @Test fun kind5AppliesAnUpdateOnlyWhenItsAcksReachZero() {
        val sub = MediaTimeline(mapOf(id to 50L))
        val state = PlayerState(PlaybackInfo(MediaTimeline(), id.copy(uid = "old"), 0, 0), listOf(PlayerState.SourceHolder(MediaTimeline())))
        val info = PlaybackInfo(TimelineArray(arrayOf(sub)), id, 100, 100)
        // Two acks are pending. The first update leaves one outstanding and changes nothing, and
        // the second brings the count to zero and applies the update.
        state.pendingAcks = 2
        run(state, TrackGroupUpdate.UpdateEntry(1, true, 3, info), 5)
        assertNotSame(info, state.playbackInfo)
        run(state, TrackGroupUpdate.UpdateEntry(1, false, 0, info), 5)
        // Reason 3 comes from the first entry, whose flag was true, because the second entry's
        // flag is false. The expected position 150 is the info's 100 plus the 50 the sub-timeline
        // maps to this period.
        assertEquals(listOf(info, sub, 3, 150L), state.run { listOf(playbackInfo, sourceHolders[0].timeline, discontinuityReason, discontinuityPositionUs) })
    }

    @Test fun kind6() = expectEvent(2 to id) { run(ListenerHolder.Callback<Any>(ListenerHolder { w, p -> events.add(w to p) }), Pair(2, id), 6) }

    @Test fun kind7() = expectEvent(Exception()) { run(RenderEventListener.Dispatcher(null, render), it, 7) }

    @Test fun kind8() = expectEvent(DecoderStats()) { run(RenderEventListener.Dispatcher(null, render), it, 8) }

    /**
     * Kind 9 posts to a Handler on the main looper, so events is still empty until idle runs it.
     * expectEvent checks afterwards.
     */
    @Test fun kind9PostsTheTrackConfig() = expectEvent(AudioSink.TrackConfig()) {
        run(AudioRenderer.SinkListener(AudioRenderer(RenderEventListener.Dispatcher(Handler(main), render))), it, 9)
        assertTrue(events.isEmpty())
        shadowOf(main).idle()
    }

    @Test fun kind10AcquiresASessionWhilePrepared() {
        // A prepare count of 1 lets the session be acquired on the main looper. The result is both
        // the owner's only session and registered among its preacquired sessions.
        val preacquired = SessionManager.PreacquiredSession(SessionManager().apply { prepareCount = 1; playbackLooper = main }, null)
        run(preacquired, TrackFormat(), 10)
        assertSame(preacquired.owner.sessions.single(), preacquired.session)
        assertEquals(setOf(preacquired), preacquired.owner.preacquiredSessions)
    }

    @Test fun kind11() = expectEvent(1 to null) { run(SessionEventListener.EventInfo(1, null), SessionEventListener { w, p -> events.add(w to p) }, 11) }

    @Test fun kind12RefreshesThroughTheOwnerSource() {
        val source = PlaylistSource(PlaylistTracker())
        // The run is on a separate tracker whose listener leads to source. The refresh must
        // therefore show up in source's own tracker, as a load of Uri.EMPTY.
        run(PlaylistTracker().apply { listener = PlaylistSource.TrackerListener(source) }, MediaPlaylist(Uri.EMPTY), 12)
        assertEquals(listOf(Uri.EMPTY), source.tracker.entries.getValue(Uri.EMPTY).loadedUris)
    }

    @Test fun kind13() {
        val entry = PlaylistLoader.Entry().apply { loadPending = true }
        run(entry, Uri.EMPTY, 13)
        // Kind 13 clears the entry's pending flag and records the given Uri as loaded.
        assertEquals(listOf(false, listOf(Uri.EMPTY)), listOf(entry.loadPending, entry.loadedUris))
    }

    @Test fun kind14StoresAnUnseekableTimelineWithMetadataAndMarksLive() {
        val period = SourcePeriod("icy", false) { d, s, l -> events.add(listOf(d, s, l)) }.apply { prepared = true }
        expectEvent(listOf(Long.MIN_VALUE + 1, true, true)) { run(period, Timeline(Long.MIN_VALUE + 1, true), 14) }
        assertEquals(listOf(false, 7), listOf(period.timeline!!.isSeekable(), period.dataType))
    }

    @Test fun kind15ThrowsNullPointerExceptionToTheCaller() {
        // Kind 15 throws NullPointerException to the caller even though a non-null target is
        // given.
        assertThrows(NullPointerException::class.java) { run("target", null, 15) }
    }

    @Test fun kind16() = expectEvent("frame") { run(FrameProcessor.Session(), FrameCallback { events += "frame" }, 16) }

    @Test fun kind17() = expectEvent(DecoderStats()) { run(VideoEventListener.Dispatcher { events += it }, it, 17) }

    @Test fun kind18() = expectEvent(LayoutInfo()) { run(b_2.c_2 { events += it }, it, 18) }

    @Test fun kind19TurnsTheTargetSizeByTheExifRotation() {
        val file = File.createTempFile("photo", ".jpg")
        file.outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // EXIF orientation 6 marks the image as rotated a quarter turn, so the source is read as
        // 80 by 60 rather than 60 by 80.
        ExifInterface(file).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        // The compressed bytes reach the callback, which stores them in events; they are then
        // decoded to check the size comes out as 40 by 30.
        run(CompressTask(MethodCall("compress", listOf(file.path, 40, 30, 90, 0, true, 0, false, 1, 0))) { events += it }, context, 19)
        val image = (events.single() as ByteArray).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(40 to 30, image.width to image.height)
    }

    @Test fun kind19AnswersAMissingFileWithAutoRotation() {
        // Even a missing file produces exactly one answer, so a caller waiting on this call still
        // gets a reply.
        run(CompressTask(MethodCall("compress", listOf("/missing.jpg", 40, 30, 90, 0, true, 0, false, 1, 0))) { events += it }, context, 19)
        assertEquals(1, events.size)
    }

    @Test fun kind20DiscardsWithoutAListener() = expectEvent(true) {
        run(ResultBridge.MoveFinishedListener<Any?> { events += it }, it, 20)
        // With a null listener, kind 20 records nothing, so events holds only the true from the
        // first run.
        run(null, false, 20)
    }

    /**
     * The entry's key is a subscription that delivers "v". The entry's value is never delivered.
     */
    @Test fun kind21() = expectEvent("v") { run(mapOf(Subscription(it) { events += it } to "ignored").entries.single(), null, 21) }

    @Test fun kind22ReportsThenRethrows() {
        val error = IllegalStateException()
        // The exception is logged under the ErrorReporting tag and then rethrown as the same
        // object, checked by identity in both places.
        assertSame(error, assertThrows(Exception::class.java) { DispatchTask(Runnable { throw error }, ErrorReporting.LoggingHandler()).run() })
        assertSame(error, ShadowLog.getLogsForTag("ErrorReporting").single().throwable)
    }

    @Test fun kind23() = expectEvent(Intent()) { run(IntentHandler { events += it }, it, 23) }

    @Test fun kind24CompletesWithTheValueOrTheException() {
        val (done, failed) = List(2) { TaskCompletionSource<Any?>() }
        run(ValueProducer { 5 }, done, 24)
        run(ValueProducer<Any> { error("boom") }, failed, 24)
        // A value completes done with 5. A thrown error fails the other source, carrying the
        // error's message "boom".
        assertEquals(listOf(5, "boom"), listOf(done.value, failed.error?.message))
    }

    @Test fun kind25RequestsAPreviewOnTheCameraThreadOnlyWhenOpen() {
        // Both cameras share a thread bound to the main looper, so requests appear only after
        // idle. Only the open camera gets one.
        val (open, closed) = listOf(true, false).map { CameraInstance(it, CameraThread(main)) }
        run(open, object : PreviewCallback {}, 25)
        run(closed, object : PreviewCallback {}, 25)
        shadowOf(main).idle()
        assertEquals(listOf(1, 0), listOf(open.previewRequests.size, closed.previewRequests.size))
    }

    @Test fun kind26() {
        val queue = CommandQueue()
        run(queue, Commands(), 26)
        // Kind 26 leaves exactly one pending command in the queue.
        assertEquals(1, queue.pending.size)
    }

    @Test fun kind27And28ReplyTheStringAndACopyOfTheMap() {
        val map = mutableMapOf("volume" to 3)
        run(Messages.Reply { events += it }, "detail", 27)
        run(Messages.Reply { events += it }, map, 28)
        // The map is cleared after the run, yet the reply still shows volume 3. So kind 28 replies
        // with a copy rather than the live map.
        map.clear()
        assertEquals(listOf("detail", mapOf("volume" to 3)), listOf((events[0] as Messages.StringResult).value, (events[1] as Messages.MapResult).values))
    }

    @Test fun otherKindsRunTheDownloadJob() {
        val job = BackgroundDownloadJob()
        // Kind 2 has no test of its own and is expected to run the job's initializer exactly once.
        run(job, BackgroundDownloadInitializer(), 2)
        assertEquals(1, job.initializer.runs)
    }
}
