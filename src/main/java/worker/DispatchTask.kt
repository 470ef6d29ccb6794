/*
 * Packs a deferred action into one Runnable: the constructor stores two untyped operands and an
 * integer kind, and run() switches on the kind, casts the operands to the types that branch
 * expects and performs a single step, from fragment transition completion and player state updates
 * to image compression and platform message replies. Instances hold no mutable state of their own;
 * the branches act on objects reached through target and argument, plus a few static values. A
 * wrong pairing of kind and operand types surfaces as a ClassCastException when run() executes,
 * not when the task is built. Several branches hand work on by posting or enqueuing another task
 * object instead of doing it inline.
 */
package worker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.window.layout.adapter.sidecar.b_2
import async.TaskCompletionSource
import bridge.Messages
import camera.CameraInstance
import camera.PreviewCallback
import channel.ResultBridge
import checks.Guard
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadInitializer
import com.yandex.mapkit.offline_cache.internal.BackgroundDownloadJob
import commands.CommandQueue
import common.Platform
import common.Preconditions
import common.ValueSource
import config.LogConfig
import control.Commands
import dispatch.QueuedTask
import errors.ErrorReporting
import events.Subscription
import exif.ExifReader
import extract.Timeline
import format.CodecRegistry
import fragments.EffectsController
import fragments.FragmentDebug
import fragments.FragmentManagerImpl
import fragments.IndexedTask
import fragments.TransitionHelper
import image.CompressTask
import image.MainThread
import layout.LayoutInfo
import loading.PlaylistLoader
import logging.Logger
import media.MediaTimeline
import media.TrackFormat
import messaging.IntentHandler
import messaging.ValueProducer
import placeholder.PlaceholderSource
import player.DecoderStats
import player.ListenerHolder
import player.PlayerState
import player.TimelineArray
import player.TrackGroupUpdate
import playlist.MediaPlaylist
import playlist.PlaylistSource
import playlist.PlaylistTracker
import render.AudioRenderer
import render.AudioRendererBase
import render.AudioSink
import render.RenderEventListener
import serial.ReleasableHolder
import session.SessionEventListener
import session.SessionManager
import source.MediaSource
import source.PlayerListener
import source.SourcePeriod
import video.FrameCallback
import video.FrameProcessor
import video.VideoEventListener
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Arrays
import java.util.Objects

/**
 * Runs one of several deferred actions, selected by [kind], on [target] and [argument].
 */
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : Runnable {
    /**
     * Builds a kind 22 task with the handler as target and the action as argument, the reverse of
     * the parameter order; run() then executes the action, reports any Exception through the
     * handler and rethrows it.
     */
    constructor(action: Runnable, errorHandler: ErrorReporting.Callback) : this(errorHandler, action, 22)

    @Suppress("UNUSED_VARIABLE", "UNCHECKED_CAST")
    override fun run() {
        // Kind 2 has no branch of its own, so it, like every value not listed below, reaches the
        // else branch.
        when (kind) {
            // The holder is released in finally, so the release still happens when the action
            // throws.
            0 -> {
                val releasableHolder = target as ReleasableHolder<*>
                val runnable = argument as Runnable
                Objects.requireNonNull(releasableHolder)
                try {
                    runnable.run()
                } finally {
                    releasableHolder.release()
                }
            }
            // Completes the fragment operation with its finished transition effect; the verbose
            // log line is written only when FragmentDebug.isLoggingEnabled(2) returns true.
            1 -> {
                val operation = target as FragmentManagerImpl.Operation
                val transitionEffect = argument as EffectsController.TransitionEffect
                if (FragmentDebug.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
                operation.complete(transitionEffect)
            }
            // The final state is applied to the fragment's view only while the manager still lists
            // the operation in pendingOperations; an operation already removed leaves its view
            // untouched.
            3 -> {
                val fragmentManager = target as FragmentManagerImpl
                val operation = argument as FragmentManagerImpl.FragmentStateOperation
                if (fragmentManager.pendingOperations.contains(operation)) {
                    val state = operation.finalState
                    val view: View = operation.fragment.view
                    TransitionHelper.applyState(state, view, fragmentManager.container)
                }
            }
            // The value is read from the source when the task runs, not when it is built, and
            // passed straight to the receiver.
            4 -> {
                val valueSource = target as ValueSource
                (argument as ValueSource.Receiver).receive(valueSource.currentValue())
            }
            // Each update subtracts its ackCount from pendingAcks, and the new playback info is
            // applied only once the count reaches zero; with 3 pending and an ackCount of 2 the
            // count becomes 1, so only the discontinuity fields are recorded and the timeline
            // stays as it was.
            5 -> {
                val playerState = target as PlayerState
                val updateEntry = argument as TrackGroupUpdate.UpdateEntry
                playerState.pendingAcks -= updateEntry.ackCount
                val equalsTarget = playerState.pendingAcks == 0
                if (updateEntry.hasDiscontinuity) {
                    playerState.discontinuityReason = updateEntry.discontinuityReason
                    playerState.hasPendingDiscontinuity = true
                }
                if (equalsTarget) {
                    val timeline = updateEntry.playbackInfo.timeline
                    // Moving from a non-empty timeline to an empty one resets the masking index to
                    // -1 and the masking position to 0.
                    if (!playerState.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        playerState.maskingIndex = -1
                        playerState.maskingPositionMs = 0L
                    }
                    // checkState requires exactly one child timeline per source holder; each
                    // holder then takes the child at its own index.
                    if (!timeline.isEmpty()) {
                        val timelineArray = timeline as TimelineArray
                        val asList = Arrays.asList(*timelineArray.timelines)
                        Preconditions.checkState(asList.size == playerState.sourceHolders.size)
                        for (index in asList.indices) {
                            (playerState.sourceHolders[index] as PlayerState.SourceHolder).timeline =
                                asList[index] as MediaTimeline
                        }
                    }
                    // A position is resolved only when a discontinuity is pending and either the
                    // period id or the start position differs from the current playback info; in
                    // every other case positionChanged ends false and -9223372036854775807L is
                    // passed on instead.
                    var positionChanged = true
                    val positionUs = if (playerState.hasPendingDiscontinuity) {
                        if (updateEntry.playbackInfo.periodId == playerState.playbackInfo.periodId &&
                            updateEntry.playbackInfo.startPositionUs == playerState.playbackInfo.positionUs
                        ) positionChanged = false
                        if (positionChanged) {
                            // Content periods on a non-empty timeline get their position resolved
                            // through the player state; ad periods and empty timelines pass the
                            // start position through unchanged.
                            if (!timeline.isEmpty() && !updateEntry.playbackInfo.periodId.isAd()) {
                                val playbackInfo = updateEntry.playbackInfo
                                playerState.resolvePositionUs(timeline, playbackInfo.periodId, playbackInfo.startPositionUs)
                            } else updateEntry.playbackInfo.startPositionUs
                        } else {
                            -9223372036854775807L
                        }
                    } else {
                        positionChanged = false
                        -9223372036854775807L
                    }
                    // Cleared before updatePlaybackInfo so the discontinuity goes out with this
                    // update only; a later update sets it again only if it carries its own
                    // discontinuity.
                    playerState.hasPendingDiscontinuity = false
                    playerState.updatePlaybackInfo(
                        updateEntry.playbackInfo,
                        1,
                        positionChanged,
                        playerState.discontinuityReason,
                        positionUs,
                        -1
                    )
                }
            }
            6 -> {
                val callback = target as ListenerHolder.Callback<*>
                val pair = argument as Pair<*, *>
                // The pair must hold an Int as first and a MediaSource.PeriodId as second; both
                // casts happen before the owner's listener is called.
                callback.owner.eventListener.onPeriodEvent(pair.first as Int, pair.second as MediaSource.PeriodId)
            }
            // The error is handed to the dispatcher's listener directly, on whatever thread runs
            // this task.
            7 -> {
                val dispatcher = target as RenderEventListener.Dispatcher
                val error = argument as Exception
                val listener = dispatcher.listener
                val apiLevel = Platform.apiLevel
                listener.onError(error)
            }
            8 -> {
                val dispatcher = target as RenderEventListener.Dispatcher
                val decoderStats = argument as DecoderStats
                val listener = dispatcher.listener
                val apiLevel = Platform.apiLevel
                listener.reportDecoderStats(decoderStats)
            }
            // Forwards the track config to the renderer's event dispatcher by posting a new
            // QueuedTask of kind 6; when the dispatcher has no handler the config is dropped
            // without notice.
            9 -> {
                val sinkListener = target as AudioSink.Listener
                val trackConfig = argument as AudioSink.TrackConfig
                val sharedLock = AudioRendererBase.sharedLock
                val dispatcher = (sinkListener as AudioRenderer.SinkListener).owner.eventDispatcher
                val handler = dispatcher.handler
                if (handler != null) {
                    handler.post(QueuedTask(dispatcher, trackConfig, 6))
                }
            }
            // A session is acquired only while the manager's prepareCount is not zero and this
            // preacquired session has not been released; otherwise the task does nothing. The
            // playback looper must already be set, and the session joins the owner's
            // preacquiredSessions only after acquisition returns.
            10 -> {
                val preacquiredSession = target as SessionManager.PreacquiredSession
                val format = argument as TrackFormat
                val manager = preacquiredSession.owner
                if (manager.prepareCount != 0 && !preacquiredSession.released) {
                    val looper = manager.playbackLooper
                    Objects.requireNonNull(looper)
                    preacquiredSession.session =
                        manager.acquireSession(looper, preacquiredSession.eventDispatcher, format, false)
                    preacquiredSession.owner.preacquiredSessions.add(preacquiredSession)
                }
            }
            11 -> {
                val eventInfo = target as SessionEventListener.EventInfo
                (argument as SessionEventListener).onSessionEvent(eventInfo.windowIndex, eventInfo.periodId)
            }
            12 -> {
                val tracker = target as PlaylistTracker
                val playlist = argument as MediaPlaylist
                val listener = tracker.listener
                val uri = playlist.uri
                (listener as PlaylistSource.TrackerListener).owner.tracker.refresh(uri)
            }
            13 -> {
                val entry = target as PlaylistLoader.Entry
                val uri = argument as Uri
                // The pending flag is cleared before loadPlaylist runs for the given uri.
                entry.loadPending = false
                entry.loadPlaylist(uri)
            }
            14 -> {
                val period = target as SourcePeriod
                val timeline = argument as Timeline
                // With metadata present, an Unseekable timeline built with -9223372036854775807L
                // replaces the given one, while durationUs is still read from the given timeline.
                period.timeline = if (period.metadata == null) timeline else Timeline.Unseekable(-9223372036854775807L)
                period.durationUs = timeline.durationUs()
                // A period counts as live only when its length is not known and the timeline's
                // duration equals -9223372036854775807L; live periods get dataType 7, all others
                // 1.
                val live = !period.hasKnownLength && timeline.durationUs() == -9223372036854775807L
                period.isLive = live
                period.dataType = if (live) 7 else 1
                // A prepared period reports duration, seekability and the live flag to its
                // listener, with seekability taken from the incoming timeline rather than the one
                // stored above; an unprepared period instead tries to finish preparing.
                if (period.prepared) {
                    val listener = period.listener
                    val durationUs = period.durationUs
                    val seekable = timeline.isSeekable()
                    val isLive = period.isLive
                    (listener as PlayerListener).onSourceInfoRefreshed(durationUs, seekable, isLive)
                } else {
                    period.maybeFinishPrepare()
                }
            }
            15 -> {
                Guard.inspect(target)
                val placeholderId = PlaceholderSource.placeholderId
                throw NullPointerException()
            }
            16 -> {
                val session = target as FrameProcessor.Session
                val frameCallback = argument as FrameCallback
                // The session is only checked for null here; the frame signal goes to the
                // callback.
                Objects.requireNonNull(session)
                frameCallback.onFrame()
            }
            17 -> {
                // The decoder stats go to the dispatcher's listener directly, on whatever thread
                // runs this task.
                val dispatcher = target as VideoEventListener.Dispatcher
                val decoderStats = argument as DecoderStats
                val listener = dispatcher.listener
                val apiLevel = Platform.apiLevel
                listener.onDecoderStats(decoderStats)
            }
            18 -> {
                val wrapper = target as b_2.c_2
                val layoutInfo = argument as LayoutInfo
                wrapper.c.accept(layoutInfo)
            }
            // Compression options arrive as a positional list in the call's arguments: path,
            // width, height, quality, rotate, autoCorrectRotation, format index, keepExif, sample
            // size and retry count, in that order. The task replies with the compressed bytes on
            // success and with null for an unknown format or a failure.
            19 -> {
                val task = target as CompressTask
                val context = argument as Context
                val requestCounter = CompressTask.requestCounter
                val args = task.call.arguments as List<*>
                val path = args[0] as String
                var width = args[1] as Int
                val height = args[2] as Int
                val quality = args[3] as Int
                val rotate = args[4] as Int
                val autoCorrectRotation = args[5] as Boolean
                val formatIndex = args[6] as Int
                val keepExif = args[7] as Boolean
                val sampleSize = args[8] as Int
                val retryCount = args[9] as Int
                val codec = CodecRegistry.codecFor(formatIndex)
                // An index with no registered codec ends the task with a log line and a null
                // reply, without reading the file.
                if (codec == null) {
                    Logger.log("No support format.")
                    task.reply(null)
                } else {
                    var exifRotation = 0
                    // The whole file is read to find its EXIF rotation; any Exception is swallowed
                    // and the rotation stays 0.
                    if (autoCorrectRotation) {
                        try {
                            val bytes = File(path).readBytes()
                            exifRotation = ExifReader(ByteArrayInputStream(bytes)).rotationDegrees()
                        } catch (e: Exception) {
                            // an unreadable file or unreadable metadata leaves the rotation at 0
                        }
                    }
                    val targetHeight: Int
                    // For an EXIF rotation of 90 or 270 the requested width and height trade
                    // places; width 800, height 600 and EXIF 90 give width 600 and targetHeight
                    // 800.
                    if (exifRotation != 90 && exifRotation != 270) {
                        targetHeight = height
                    } else {
                        targetHeight = width
                        width = height
                    }
                    // The two rotations are simply added without wrapping, so rotate 90 on an
                    // image with EXIF 270 passes 360 to the codec.
                    val totalRotation = rotate + exifRotation
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    try {
                        codec.compress(
                            context,
                            path,
                            byteArrayOutputStream,
                            width,
                            targetHeight,
                            quality,
                            totalRotation,
                            keepExif,
                            sampleSize,
                            retryCount
                        )
                        task.reply(byteArrayOutputStream.toByteArray())
                    } catch (e: Exception) {
                        // Stack traces are printed only when LogConfig.verbose is set; the caller
                        // gets a null reply either way.
                        if (LogConfig.verbose) {
                            e.printStackTrace()
                        }
                        task.reply(null)
                    } finally {
                        // Closed in finally, after toByteArray has already copied the bytes out on
                        // the success path.
                        byteArrayOutputStream.close()
                    }
                }
            }
            20 -> {
                val listener = target as (ResultBridge.MoveFinishedListener<Any?>?)
                val obj = argument as Any?
                val handler = MainThread.handler
                // A null listener makes this branch do nothing; otherwise the object is handed to
                // onFinished as it is.
                if (listener != null) {
                    listener.onFinished(obj)
                }
            }
            // Only the entry's key is used, cast to Subscription and dispatched; the entry's value
            // is ignored.
            21 -> {
                val entry = target as Map.Entry<*, *>
                (entry.key as Subscription).dispatch()
            }
            22 -> {
                val errorHandler = target as ErrorReporting.Callback
                val action = argument as Runnable
                // The Exception is reported through the handler and then rethrown, so it still
                // reaches the code running this task.
                try {
                    action.run()
                } catch (e: Exception) {
                    (errorHandler as ErrorReporting.LoggingHandler).report(e)
                    throw e
                }
            }
            23 -> {
                (target as IntentHandler).handle(argument as Intent)
            }
            24 -> {
                val producer = target as ValueProducer<*>
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                Objects.requireNonNull(producer)
                // The producer's return value becomes the task result, and any Exception it throws
                // becomes the task's exception instead of leaving run().
                try {
                    taskCompletionSource.setResult(producer.produce())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            25 -> {
                val camera = target as CameraInstance
                val callback = argument as PreviewCallback
                // A preview is requested only on an open camera, by queuing an IndexedTask of kind
                // 17 on the camera thread; on a closed camera the request is logged and dropped.
                if (!camera.isOpen) {
                    Log.d("c", "Camera is closed, not requesting preview")
                } else {
                    camera.cameraThread.enqueue(IndexedTask(camera, callback, 17))
                }
            }
            26 -> {
                val queue = target as CommandQueue
                val command = argument as Commands
                queue.submit(command)
            }
            27 -> {
                // The string is wrapped in a StringResult with a null error and sent through the
                // reply.
                val reply = target as Messages.Reply
                val detailString = argument as String
                val result = Messages.StringResult()
                result.value = detailString
                result.error = null
                reply.reply(result)
            }
            28 -> {
                val reply = target as Messages.Reply
                val localVolume = argument as Map<*, *>
                // Copying into a new HashMap means later changes to the caller's map do not alter
                // the values handed to the reply.
                val hashMap =
                    HashMap(localVolume)
                val result = Messages.MapResult()
                result.values = hashMap
                result.error = null
                reply.reply(result)
            }
            else -> {
                // Any kind not matched above, including 2, lands here and casts its operands to a
                // BackgroundDownloadJob and a BackgroundDownloadInitializer before calling the
                // static c.
                BackgroundDownloadJob.c(target as BackgroundDownloadJob, argument as BackgroundDownloadInitializer)
            }
        }
    }
}
