/*
 * Serves as a callback for five unrelated interfaces, and each interface method casts first and
 * second to the types it needs. The caller must therefore build the instance with objects matching
 * the interface it passes it to, or the cast throws ClassCastException. The action code matters
 * only in invoke.
 */
package unnamed

import android.animation.Animator
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.media3.common.TrackGroup
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class MultiActionCallback(
    private val action: Int,
    private val first: Any,
    private val second: Any,
) : CancelSignal.Listener,
    ListenerQueue.Event,
    TrackSelectorCore.Candidate.Factory,
    SyncGuard.Section,
    Continuation<Any?, Any?> {

    // Records every dropped log source with its count as an invalid payload.
    override fun execute(): Any? {
        val uploader = first as EventUploader
        @Suppress("UNCHECKED_CAST")
        val droppedCounts = second as Map<String, Int>
        for ((source, count) in droppedCounts) {
            uploader.metricsStore.recordDropped(count.toLong(), DroppedEvent.Reason.INVALID_PAYLOD, source)
        }
        return null
    }

    /**
     * Builds one audio candidate per track in the group, pairing track i with formatSupport[i].
     * The array needs at least trackGroup.length entries; for example, three tracks yield
     * candidates for indexes 0, 1 and 2.
     */
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupport: IntArray): CandidateList {
        val parameters = first as TrackSelectorCore.Settings
        val language = second as String
        val builder = ImmutableSeq.Builder<TrackSelectorCore.AudioCandidate>()
        for (trackIndex in 0 until trackGroup.length) {
            builder.add(
                TrackSelectorCore.AudioCandidate(
                    rendererIndex,
                    trackGroup,
                    trackIndex,
                    parameters,
                    formatSupport[trackIndex],
                    language,
                )
            )
        }
        return builder.build()
    }

    /**
     * Requires first to be an Animator and second the fragment-side object; inside the nested with
     * blocks, end() resolves on the inner receiver first.
     */
    override fun onCancel() {
        with (first as Animator) {
            with (second as androidx.fragment.app.p.b) {
                end()
                if (FragmentManager.isLoggingEnabled(2)) {
                    toString()
                }
            }
        }
    }

    /**
     * Codes 1 to 6 each pick one listener callback, and code 5 also passes second as the new
     * metadata. Any other code, including 0, falls back to onSeekStarted.
     */
    override fun invoke(listener: Any) {
        when (action) {
            1 -> with(listener as PlaybackAnalytics) { onPlayerReleased() }
            2 -> with(listener as PlaybackAnalytics) { onDrmKeysLoaded() }
            3 -> with(listener as PlaybackAnalytics) { onDrmKeysRestored() }
            4 -> with(listener as PlaybackAnalytics) { onDrmKeysRemoved() }
            5 -> with(listener as PlaybackAnalytics) { onMediaMetadataChanged(second as androidx.media3.common.m) }
            6 -> with (listener as PlaybackAnalytics) { onDrmSessionReleased() }
            else -> (listener as PlaybackAnalytics).onSeekStarted()
        }
    }

    /**
     * Returns the incoming task unchanged unless the device runs Android O or later and the task's
     * Int result equals 402. In that case it returns a new task from binding the intent to the
     * service. A non-Int result makes the cast throw.
     */
    override fun then(task: Task<Any?>): Any? {
        val context = first as Context
        val intent = second as Intent
        return if (PlatformVersion.isAtLeastO() && (task.result as Int) == 402) {
            BroadcastProcessor.bindToService(context, intent)
                .continueWith(ExecutorAction(4), ContinuationAction(29))
        } else {
            task
        }
    }
}
