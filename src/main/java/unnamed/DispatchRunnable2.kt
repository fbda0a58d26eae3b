/*
 * Runs one of many small posted tasks, picking the task by kind and casting arg1 and arg2 to the
 * types that case expects. Because it is a Runnable, the arguments are fixed at construction and
 * read only when run is called, so a kind paired with the wrong argument types fails with a
 * ClassCastException at that point, not when the task is built. Any kind without its own branch,
 * including 2 and negatives, reaches the else branch, which creates notification channels and then
 * posts a follow-up task to the main thread.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.media.AudioTrack
import android.util.Pair
import android.view.View

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.card.MaterialCardView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Timer

import java.util.LinkedList

class DispatchRunnable2(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val c6 = arg1 as androidx.constraintlayout.motion.widget.c
                val viewArr = arg2 as Array<View>
                // Each loop runs only when its tag key is not -1; the first stores the current
                // nanoTime on every view, the second stores null.
                if (c6.p != -1) {
                    for (view in viewArr) {
                        view.setTag(c6.p, System.nanoTime())
                    }
                }
                if (c6.q != -1) {
                    for (view2 in viewArr) {
                        view2.setTag(c6.q, null)
                    }
                }
            }
            1 -> {
                val controller = arg1 as androidx.fragment.app.p
                val operation = arg2 as androidx.fragment.app.p.a
                controller.b_3.remove(operation)
                controller.c.remove(operation)
            }
            3 -> {
                val playerMessage = arg2 as PlayerMessage
                try {
                    ExoPlayerImplInternal.deliverMessage(playerMessage)
                } catch (e: ExoPlaybackException) {
                    PlayerLog.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // The checked exception is logged and then rethrown unchecked, since run
                    // cannot declare it.
                    throw RuntimeException(e)
                }
            }
            4 -> {
                val forwarder = arg1 as SourceList.EventForwarder
                val pair = arg2 as Pair<*, *>
                forwarder.`this$0`.listener.onSourceEvent(pair.first as Int?, pair.second as PeriodSource.PeriodId?)
            }
            5 -> {
                val dispatcher = arg1 as AudioEventListener.Dispatcher
                val counters = arg2 as DecoderCounters
                // empty block only publishes the counters' latest values
                synchronized(counters) {
                }
                val listener = dispatcher.listener
                listener.onAudioDisabled(counters)
            }
            6 -> releaseAudioTrack()
            7 -> {
                Stubs.consume(arg1)
                throw NullPointerException()
            }
            8 -> {
                val dispatcher = arg1 as VideoEventListener.Dispatcher
                val str = arg2 as String?
                dispatcher.listener.onDecoderReleased(str)
            }
            9 -> {
                val listenersList = arg1 as List<StateListener>
                val tracker = arg2 as StateTracker
                // currentState is read again for each listener, so each one gets the tracker's
                // state at the moment it is called.
                for (listener in listenersList) {
                    listener.onStateChanged(tracker.currentState)
                }
            }
            10 -> {
                val onLoadFailed = arg1 as (LoadFailure?) -> Unit
                onLoadFailed.invoke(arg2 as LoadFailure?)
            }
            11 -> {
                val holder = arg1 as MessageViewHolder
                val item = arg2 as MessageItem
                val binding = holder.binding
                // Only animated items start a delayed transition on the content layout first, so
                // hiding the card is animated; otherwise the card disappears at once.
                if (item.animate) {
                    TransitionRunner.beginDelayed(binding.contentLayout, ViewTransitions.createTransition(null, 3))
                }
                val materialCardView: MaterialCardView = binding.messageCard
                ViewTransitions.setVisible(materialCardView, false)
                holder.onItemClick.invoke(item)
            }
            12 -> {
                val screen = arg1 as SocialAuthScreen
                val str2 = arg2 as String?
                screen.getAuthViewModel().onGoogleToken(str2)
                // The screen refreshes only after the token has reached the view model, so it
                // reflects the new token.
                screen.refreshState()
            }
            // false tells the job scheduler that this job needs no reschedule.
            13 -> (arg1 as JobInfoSchedulerService).jobFinished(arg2 as JobParameters, false)
            14 -> addToLazySet()
            15 -> {
                val runnable = arg1 as Runnable
                val callback = arg2 as CallbackFuture.Callback
                try {
                    runnable.run()
                    val future = (callback as CallbackFuture.Completer).`this$0`
                    // The future completes with the null marker only if it is still unset, so a
                    // value or failure set earlier is kept; an exception from the runnable fails
                    // it instead.
                    if (FutureBase.ATOMIC_HELPER.casValue(future, null, FutureBase.NULL_VALUE)) {
                        FutureBase.complete(future)
                    }
                } catch (e2: Exception) {
                    (callback as CallbackFuture.Completer).setFailure(e2)
                }
            }
            16 -> {
                val firebaseMessaging = arg1 as FirebaseMessaging
                val taskCompletionSource = arg2 as TaskCompletionSource<Any?>
                try {
                    // The call's result settles the task, and any Exception settles it as failed
                    // instead of leaving run.
                    taskCompletionSource.setResult(firebaseMessaging.a())
                } catch (e3: Exception) {
                    taskCompletionSource.setException(e3)
                }
            }
            17 -> {
                val prefsHolder = arg1 as PerfPrefsHolder
                val context = arg2 as Context?
                if (prefsHolder.sharedPreferences == null && context != null) {
                    // Preferences are opened only once, in private mode 0; a later call or a null
                    // context leaves the holder unchanged.
                    prefsHolder.sharedPreferences = context.getSharedPreferences("FirebasePerfSharedPrefs", 0)
                }
            }
            18 -> {
                val collector = arg1 as MemoryMetricsCollector
                val timer = arg2 as Timer?
                val reading = collector.readMemory(timer)
                // A null reading is skipped, so readings holds only successful samples.
                if (reading != null) {
                    collector.readings.add(reading)
                }
            }
            19 -> {
                val store = arg1 as MessageStore
                val message = arg2 as ChatMessage
                // A new list replaces the old one instead of being changed in place, so anyone
                // still holding the previous list sees it unchanged and the state receives a
                // distinct object.
                val copy = LinkedList(store.messages)
                copy.add(message)
                store.messages = copy
                store.messagesState.update(copy)
            }
            20 -> CallbackHost.runCallback(arg1 as CallbackHost, arg2 as (Any?) -> Unit)
            21 -> EventHub.dispatchEvent(arg1 as EventHub, arg2 as HubEvent)
            22 -> UpdateController.applyUpdate(arg1 as UpdateController, arg2 as PendingUpdate)
            else -> {
                val channelsSetup = arg1 as NotificationChannelsSetup
                val doAfter = arg2 as () -> Unit
                try {
                    channelsSetup.createNotificationChannels()
                } catch (exception: Exception) {
                    ErrorLogger.logError("Notification channel creation error", exception)
                }
                // The follow-up is posted to the main thread even when channel creation failed,
                // because the error is only logged.
                channelsSetup.executors.mainThread().execute(DispatchRunnable1(1, channelsSetup, doAfter))
            }
        }
    }

    private fun addToLazySet() {
        val lazySet = arg1 as LazyValueSet
        val provider = arg2 as ValueProvider
        // Under the set's lock, providers are queued while resolved is null; once resolved exists,
        // the provider's value is fetched and added at once.
        synchronized(lazySet) {
            if (lazySet.resolved == null) {
                lazySet.pending.add(provider)
            } else {
                lazySet.resolved.add(provider.get())
            }
        }
    }

    private fun releaseAudioTrack() {
        val audioTrack = arg1 as AudioTrack
        val audioTrackCallback = arg2 as AudioTrackCallback
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            audioTrackCallback.onReleased()
            synchronized(AudioOutput.releaseLock) {
                // the shared release executor is shut down once no release is pending
                if (--AudioOutput.pendingReleaseCount == 0) {
                    AudioOutput.releaseExecutor.shutdown()
                    AudioOutput.releaseExecutor = null
                }
            }
        }
    }
}
