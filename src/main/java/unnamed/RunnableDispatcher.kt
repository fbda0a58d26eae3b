/*
 * Packs many unrelated deferred tasks into one Runnable. type selects a branch, and target and
 * payload are cast to whatever that branch expects, so a mismatched pair fails with
 * ClassCastException only when run executes. The branches cover serial queue hand-off, font, audio
 * and video callbacks, merging media player state, surface swaps, completing work and futures,
 * view updates, event delivery, thread setup, crash report upload and performance logging. The
 * secondary constructor builds type 23. Every other type falls through to a StatefulViewModel
 * update.
 */
package unnamed

import android.content.Intent
import android.database.SQLException
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.api.resources.RadioIndicatorButton
import com.base.feature.alertdialog.screen.StarViewGroup
import com.base.feature.registration.screens.chat.view.RobotMessageView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.util.Timer
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future

class RunnableDispatcher(val type: Int, val target: Any?, val payload: Any?) : Runnable {

    /**
     * The argument order is swapped, so the callback becomes target and the task becomes payload,
     * which is what branch 23 reads.
     */
    constructor(task: Runnable, callback: CallbackFuture.Callback) : this(23, callback, task)

    override fun run() {
        when (type) {
            0 -> {
                val queue = target as TaskExecutors.SerialQueue
                val task = payload as Runnable
                try {
                    task.run()
                } finally {
                    // scheduleNext runs even when the task throws; the exception still propagates
                    // after it.
                    queue.scheduleNext()
                }
            }

            // The typeface may be null and is handed on as is.
            1 -> (target as FontLoader.Callback).onTypefaceLoaded(payload as Typeface?)
            2 -> {
                val fragmentName = target as String?
                val violation = payload as FragmentViolation
                // Logs with the fragment name, which may be null, and then rethrows the violation
                // on whatever thread runs this Runnable.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                throw violation
            }

            3 -> {
                (target as PlayerImpl).apply {
                    val result = payload as PlayerInternal.PlaybackInfoUpdate
                    // Subtracts the acknowledgements carried by this update; the merge below runs
                    // only once the count is back to zero, so partial updates just accumulate
                    // flags.
                    pendingOperationAcks -= result.operationAcks
                    // The pending discontinuity and its reason persist across updates until a
                    // merge at zero acknowledgements consumes them.
                    if (result.positionDiscontinuity) {
                        pendingDiscontinuityReason = result.discontinuityReason
                        hasPendingDiscontinuity = true
                    }
                    // The stored reason is passed to updatePlaybackInfo in the
                    // mediaPeriodIdAfterSeek argument.
                    if (result.hasPlayWhenReadyChangeReason) {
                        mediaPeriodIdAfterSeek = result.playWhenReadyChangeReason
                    }
                    if (pendingOperationAcks == 0) {
                        val newTimeline: androidx.media3.common.s = result.playbackInfo.timeline
                        // Masking index and position are reset only on the transition where the
                        // current timeline's p() is false and the new one's is true.
                        if (!playbackInfo.timeline.p() && newTimeline.p()) {
                            maskingWindowIndex = -1
                            maskingWindowPositionMs = 0L
                        }
                        if (!newTimeline.p()) {
                            val timelineWindowDefaultPositions =
                                Arrays.asList(*(newTimeline as PlaylistTimeline).windowDefaultPositions)
                            // checkArgument throws unless the new timeline has exactly one entry
                            // per holder in playerInfoMessages, so the index-wise copy below
                            // cannot go out of bounds.
                            Assertions.checkArgument(timelineWindowDefaultPositions.size == playerInfoMessages.size)
                            for (index in timelineWindowDefaultPositions.indices) {
                                (playerInfoMessages[index] as PlayerImpl.MediaSourceHolderSnapshot).timeline =
                                    timelineWindowDefaultPositions[index]
                            }
                        }
                        // Starts by assuming a discontinuity, then downgrades it below.
                        var positionDiscontinuity = true
                        var contentPositionMs = -9223372036854775807L
                        if (hasPendingDiscontinuity) {
                            // Same period with the requested position equal to the current
                            // position means no jump, so no discontinuity is reported.
                            if (result.playbackInfo.mediaPeriodId == playbackInfo.mediaPeriodId &&
                                result.playbackInfo.requestedContentPositionUs == playbackInfo.positionUs
                            ) {
                                positionDiscontinuity = false
                            }
                            if (positionDiscontinuity) {
                                // For a non-ad period, and when p() on the new timeline is false,
                                // period.e is added after newTimeline.g is called with period: a
                                // requested 5,000 with e of 2,000 gives 7,000. Otherwise the
                                // requested position is used unchanged.
                                contentPositionMs = if (!newTimeline.p() &&
                                    !result.playbackInfo.mediaPeriodId.isAd()
                                ) {
                                    val requestedPositionUs = result.playbackInfo.requestedContentPositionUs
                                    newTimeline.g(
                                        result.playbackInfo.mediaPeriodId.periodUid,
                                        period
                                    )
                                    requestedPositionUs + period.e
                                } else {
                                    result.playbackInfo.requestedContentPositionUs
                                }
                            }
                        } else {
                            // With no pending discontinuity, the position goes back to the same
                            // constant it started from and none is reported.
                            contentPositionMs = -9223372036854775807L
                            positionDiscontinuity = false
                        }
                        // Cleared before updatePlaybackInfo, so each pending discontinuity is
                        // reported in one merge only.
                        hasPendingDiscontinuity = false
                        updatePlaybackInfo(
                            result.playbackInfo,
                            1,
                            mediaPeriodIdAfterSeek,
                            positionDiscontinuity,
                            pendingDiscontinuityReason,
                            contentPositionMs,
                            -1,
                            false
                        )
                    }
                }
            }

            // Branches 4, 5 and 10 only forward the payload to the dispatcher's listener, and a
            // null payload passes straight through.
            4 -> {
                (target as AudioRendererEvents.EventDispatcher).run {
                    listener.onAudioCounters(payload as DecoderCounters?)
                }
            }

            5 -> {
                (target as AudioRendererEvents.EventDispatcher).run {
                    listener.onAudioError(payload as Exception?)
                }
            }

            6 -> {
                target as SessionManager.PreacquiredSession
                val format = payload as androidx.media3.common.h?
                val manager = target.manager

                // Acquires only while the manager has a nonzero prepareCallsCount and this session
                // is not released; otherwise the branch does nothing.
                if (manager.prepareCallsCount != 0 && !target.isReleased) {
                    // The !! throws NullPointerException if no playback looper is set at this
                    // point.
                    val looper: Looper = manager.playbackLooper!!

                    target.session = manager
                        .acquireSession(
                            looper,
                            target.eventDispatcher,
                            format,
                            false
                        )
                    // The holder joins preacquiredSessions only after a session has been stored on
                    // it.
                    manager
                        .preacquiredSessions
                        .add(target)
                }
            }

            7 -> {
                // The update's two halves are passed separately to the handler carried as payload.
                val update = target as StateHandler.Update
                (payload as StateHandler)
                    .handleUpdate(update.first, update.second)
            }

            8 -> {
                val timeline = payload as SeekInfo
                (target as ProgressivePeriod).apply {
                    // When metadataHeaders is set, an unseekable timeline is stored instead of the
                    // received one, but the duration and seekability reported below still come
                    // from the received timeline.
                    whenAdTimeline = if (metadataHeaders == null) timeline
                    else SeekInfo.Unseekable(-9223372036854775807L)
                    whenAdInit = timeline.getDurationUs()
                    // This is true only when the length is unknown and the duration equals the
                    // constant; it then picks 7 instead of 1 for highestWhich.
                    whenAtEndWithNonLinear = !isLengthKnown && timeline.getDurationUs() == -9223372036854775807L
                    highestWhich = if (whenAtEndWithNonLinear) 7 else 1
                    val durationUs = whenAdInit
                    val isSeekable = timeline.isSeekable()

                    val isAtEndWithNonLinear = whenAtEndWithNonLinear
                    (windowSeekerSdk2 as ProgressiveSource).onSourceInfoRefreshed(isSeekable, isAtEndWithNonLinear, durationUs)

                    // simulatePlaying runs only when addonPlaylist is false.
                    if (!addonPlaylist) {
                        simulatePlaying()
                    }
                }
            }

            9 -> {
                TypeChecks.requireTarget(target)
                throw NullPointerException()
            }

            10 -> {
                (target as VideoRendererEvents.EventDispatcher).run {
                    listener.onVideoCounters(payload as DecoderCounters?)
                }
            }

            11 -> {
                target as SurfaceTextureHolder

                val surfaceTexture = payload as SurfaceTexture
                // The previous texture and surface are captured before being overwritten, so they
                // can be released afterwards.
                val previousTexture = target.surfaceTexture
                val previousSurface = target.surface
                val surface = Surface(surfaceTexture)

                target.surfaceTexture = surfaceTexture
                target.surface = surface

                // Every listener is told of the new surface before the old pair is released, and
                // either old value may be null on the first swap.
                for (listener in target.listeners) {
                    listener.onSurfaceChanged(surface)
                }

                previousTexture?.release()
                previousSurface?.release()
            }

            12 -> {
                target as QueryRunner<*>
                payload as String
                throw NullPointerException()
            }

            13 -> {
                // If the work future already holds a cancellation, the payload future is cancelled
                // with interruption; otherwise nothing happens.
                val task: Future<*> = payload as ResultFuture<*>
                (target as WorkFutureTask<*>)
                    .future.apply { if (value is AbstractResultFuture.Cancellation) task.cancel(true) }
            }

            14 -> {
                @Suppress("UNCHECKED_CAST")
                val task = payload as SettableResultFuture<Any?>

                @Suppress("UNCHECKED_CAST")
                val workTask = target as ForegroundWorkTask<Any?>
                // Unless the work was cancelled, the delegate is started and its future is chained
                // into task; on cancellation task is cancelled and the delegate never starts.
                if (workTask
                        .future
                        .value !is AbstractResultFuture.Cancellation
                ) task.setFuture(workTask.delegate.start())
                else task.cancel(true)
            }

            15 -> {
                val dialog = target as com.google.android.material.bottomsheet.b
                payload as BaseBottomSheetFragment

                // When f is null, e() is called before f.C receives the fragment's initialState.
                if (dialog.f == null) {
                    dialog.e()
                }
                dialog.f.C(payload.initialState)
            }

            16 -> {
                val imageView = target as ImageView
                // The string may be null and is passed to loadFromCache as is.
                ImageExtensions.loadFromCache(imageView, payload as String?)
            }

            17 -> {
                val view = payload as View
                (target as StarViewGroup)
                    .apply {
                        // The animation plays only while no star is selected, with selectedIndex
                        // at -1. The view must be a LottieAnimationView or the cast throws.
                        if (selectedIndex == -1) {
                            (view as LottieAnimationView).apply {
                                isSelected = true
                                speed = 1.0f
                                n
                                    .add(LottieAnimationView.b.PLAY_OPTION)

                                h
                                    .l()
                            }
                        }
                    }
            }

            18 -> {
                val wrapper = payload as ChatMessageItem

                (target as RobotMessageViewHolder)
                    .apply {
                        val animated = wrapper.animated
                        // The transition is begun before the visibility change, so that change
                        // falls inside it. Only animated items fade in.
                        if (animated) {
                            TransitionHelper.beginDelayedTransition(
                                binding.root,
                                ViewAnimations.createFade(null, 3)
                            )
                        }

                        val messageView: RobotMessageView = binding.messageView
                        // The view is made visible either way, and the item is reported through
                        // onItemShown only afterwards.
                        ViewAnimations.setVisible(messageView, true)

                        onItemShown.invoke(wrapper)
                    }
            }

            19 -> {
                val button = target as RadioIndicatorButton
                val registrationCurrency = payload as RegistrationCurrency

                // Mirrors the currency's selection onto the indicator, and when the currency is
                // selected, also runs the button's click handling.
                button.text.isChecked = registrationCurrency.isSelected
                if (registrationCurrency.isSelected) button.performClick()
            }

            // The subscriber is the entry's key; the entry's value is not used.
            20 -> {
                ((target as Map.Entry<*, *>)
                    .key as EventSubscriber)
                    .handle(payload as AppEvent?)
            }

            21 -> {
                (target as PriorityThreadFactory)
                    .apply {
                        val task = payload as Runnable
                        // Priority and the optional strict-mode policy are applied to the current
                        // thread before the task runs. They stay in force after it returns.
                        android.os.Process.setThreadPriority(priority)

                        threadPolicy?.let { StrictMode.setThreadPolicy(it) }

                        task.run()
                    }
            }

            22 -> {
                val callable = target as Callable<*>
                val callback = payload as CallbackFuture.Callback
                try {
                    val result = callable.call()
                    val outer = (callback as CallbackFuture.DefaultCallback).future

                    // A null result is boxed as NULL_VALUE, so a completed null differs from an
                    // unset value. The compare-and-set succeeds only while the future's value is
                    // still null, so an already settled future is left alone.
                    val box = result ?: AbstractFutureBase.NULL_VALUE
                    if (AbstractFutureBase.ATOMIC_HELPER
                            .casValue(outer, null, box)
                    ) AbstractFutureBase.complete(outer)
                } catch (e: Exception) {
                    (callback as CallbackFuture.DefaultCallback).setException(e)
                }
            }

            23 -> {
                val task = payload as Runnable
                val callback = target as CallbackFuture.Callback
                try {
                    // Only an Exception reaches the callback, and other Throwables propagate.
                    // Success reports nothing from here.
                    task.run()
                } catch (e: Exception) {
                    (callback as CallbackFuture.DefaultCallback).setException(e)
                }
            }

            24 -> {
                val sender = target as CrashReportSender
                val latch = payload as CountDownLatch
                try {
                    val transport: EventTransport<CrashReportPayload> = sender.transport
                    val priority = EventPriority.HIGHEST
                    // Only a DefaultTransport carries the context. Any other transport raises
                    // IllegalArgumentException, which the SQLException handler does not catch, so
                    // the latch is not counted down in that case.
                    if (transport !is DefaultTransport) {
                        throw IllegalArgumentException("Expected instance of TransportImpl.")
                    }
                    val context = transport.context.withPriority(priority)
                    TransportRuntimeHolder.getInstance().uploader.upload(context, 1)
                } catch (e: SQLException) {
                    // a failed upload still releases the latch
                }

                // Counting down releases any thread waiting on the latch, after either a
                // successful upload or an SQLException.
                latch.countDown()
            }

            25 -> {
                // The target is only type-checked; the intent, which may be null, goes to the
                // static handleIntent.
                target as IntentHandler
                val intent = payload as Intent?
                IntentHandler
                    .handleIntent(intent)
            }

            26 -> {
                @Suppress("UNCHECKED_CAST")
                (target as ResultProvider<Any?>)
                    .let { x ->
                        @Suppress("UNCHECKED_CAST")
                        val task = payload as TaskCompletionSource<Any?>
                        try {
                            // Either compute's value or its Exception settles the task.
                            task.setResult(x.compute())
                        } catch (e: Exception) {
                            task.setException(e)
                        }
                    }
            }

            27 -> {
                val collector = target as GaugeCollector
                val snapshot = payload as Timer?
                val data = collector
                    .collectReading(snapshot)
                // A null reading is dropped rather than stored.
                data?.let { collector.readings.add(it) }
            }

            28 -> {
                target as PerfEventLogger
                payload as PendingPerfEvent

                // Unpacks the pending event into its metric and app state for the logger.
                target
                    .log(payload.metric, payload.appState)
            }

            else -> {
                // Any type not matched above, including negative values and values over 28, is
                // treated as a StatefulViewModel update, with the payload as the update function.
                @Suppress("UNCHECKED_CAST")
                StatefulViewModel.dispatchUpdate(
                    target as StatefulViewModel<*, *, *, *>,
                    payload as (Any?) -> Any?,
                )
            }
        }
    }
}
