/*
 * Packs many unrelated callbacks into one class. Each interface method casts first and second to
 * the objects it needs, and kind chooses the action where one method serves several callbacks. A
 * caller must therefore pair the constructor values with the interface the object will be used
 * through, or the casts fail. The callbacks cover event-store reads, loading events with their
 * metadata, quick-reply chips, player events, fetch results, a camera permission result and
 * viewport filtering of video tracks.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Point
import android.webkit.PermissionRequest
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.chip.ChipGroup
import com.fensanix.sdk.model.pojo.message.ClientMessage
import java.util.Date

class DispatchingCallback(val kind: Int,
                          val first: Any?,
                          val second: Any?) : SyncGuard.Section, TrackChooser.TrackInfo.Factory, ListenerList.Event,
    SqliteEventStore.Transaction, Continuation<Any?, Any?>, ResultCallback,
    ChipGroup.OnCheckedStateChangeListener {

    
    /**
     * Kind 7 asks whether the store has pending events for the context in second. Any other kind
     * passes second to recordSuccess and returns null.
     */
    override fun execute(): Any? {
        return when (kind) {
            7 -> (first as Uploader).eventStore.hasPendingEvents(second as EventContext)
            
            else -> {
                (first as Uploader).eventStore.recordSuccess(second as Iterable<StoredEvent>)
                null
            }
        }
    }
    
    
    /**
     * Runs against the open database p1. It loads up to the batch size for the context's own
     * priority, then tops up from the other priorities in Priority.values() order. For example,
     * with a batch size of 5 and 3 events loaded first, the next priority may add 2, after which
     * remaining is 0 and the loop stops.
     */
    override fun apply(p1: Any?): Any {
        val store = first as SqliteEventStore
        val schedulableEvent = second as EventContext
        val database = p1 as SQLiteDatabase
        val config = store.config
        val arrayList = store.loadEvents(database, schedulableEvent, config.loadBatchSize())
        for (event in Priority.values()) {
            if (event != schedulableEvent.priority()) {
                val remaining = config.loadBatchSize() - arrayList.size
                if (remaining <= 0) {
                    break
                }
                arrayList.addAll(
                    store.loadEvents(
                        database,
                        schedulableEvent.withPriority(event),
                        remaining
                    )
                )
            }
        }
        // Filled by the cursor callback from the metadata query, and read below with event ids as
        // keys and sets of metadata as values.
        val hashMap: HashMap<Any, Any> = hashMapOf<Any, Any>()
        // Builds a comma-separated id list: ids 3, 8 and 12 give event_id IN (3,8,12), with no
        // comma after the last id.
        val sb = StringBuilder("event_id IN (")
        for (x in arrayList.indices) {
            sb.append((arrayList.get(x) as StoredEvent).id())
            if (x < (arrayList.size - 1)) {
                sb.append(',')
            }
        }
        sb.append(')')
        val query: Cursor = database.query(
            "event_metadata",
            arrayOf<String>("event_id", "name", "value"),
            sb.toString(),
            null,
            null,
            null,
            null
        )
        SqliteEventStore.tryWithCursor(query, CursorCallback(hashMap, 15))
        // Events without metadata rows stay as loaded. The others are replaced in place by a copy
        // whose event carries each name/value pair, so the list order is kept.
        val listIterator = arrayList.listIterator()
        while (listIterator.hasNext()) {
            val next = listIterator.next() as StoredEvent
            if (!hashMap.containsKey(next.id())) {
                continue
            }
            val builder = next.event().toBuilder()
            val metadata = hashMap.get(next.id()) as Set<SqliteEventStore.Metadata>
            val it = metadata.iterator()
            while (it.hasNext()) {
                val entry = it.next()
                builder.addMetadata(entry.name, entry.value)
            }
            listIterator.set(SimpleStoredEvent(next.id(), next.context(), builder.build()))
        }
        return arrayList
    }
    
    
    /**
     * The first checked id is used as an index into quickMessages. Nothing is sent if checkedIds is
     * empty.
     */
    override fun onCheckedChanged(group: ChipGroup, checkedIds: List<Int>) {
        val view = first as QuickRepliesView
        val quickMessages = second as List<String>
        val agentViewModel = view.viewModel
        val clientMessage =
            ClientMessage.f.c(quickMessages[checkedIds.firstOrNull() ?: return])
        // If the view model has no message sender, the message is built but not sent.
        agentViewModel.messageSender?.send(clientMessage)
    }
    
    
    /**
     * Kinds 0 to 4 each map to one player event, and every other kind reports a reset.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> (arg as PlayerEventListener).onPrepared()
            1 -> (arg as PlayerEventListener).onStarted()
            2 -> (arg as PlayerEventListener).onPaused()
            3 -> (arg as PlayerEventListener).onStopped()
            4 -> (arg as PlayerEventListener).onReleased()
            
            else -> (arg as PlayerEventListener).onReset()
        }
    }
    
    
    /**
     * On success, this writes status -1 and the fetch time from second in one edit, inside a block
     * synchronized on metadata.b. A failed task without an exception changes nothing. Throttled
     * failures and other failures call different methods. The task itself is returned, so the
     * chain keeps its result.
     */
    override fun then(p1: Task<Any?>): Any? {
        val handler = first as com.google.firebase.remoteconfig.internal.a
        val fetchTime: Date = second as Date
        if (p1.isSuccessful) {
            val metadata = handler.h
            synchronized(metadata.b) {
                metadata.a.edit()
                    .putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.time)
                    .apply()
            }
        } else {
            val exc = p1.exception
            if (exc != null) {
                if (exc is FetchThrottledException) {
                    handler.h.d()
                } else {
                    handler.h.c()
                }
            }
        }
        return p1
    }
    
    
    /**
     * The coroutine that updates the runtime permission flag is launched before any grant. Video
     * capture is granted only when the result is true and a request is held.
     */
    override fun onResult(result: Any?) {
        val permissionRequest = first as ValueHolder
        val isPermissionGrantedAtRuntime = second as MutableFlag
        val granted = result as Boolean?
        CoroutineLauncher.launch(
            GlobalCoroutineScope.instance,
            null,
            null,
            PermissionStateUpdate(isPermissionGrantedAtRuntime, granted, null),
            3
        )
        if (granted!!) {
            (permissionRequest.value as PermissionRequest?)?.grant(arrayOf<String>("android.webkit.resource.VIDEO_CAPTURE"))
        }
    }
    
    override fun createTrackSelection(
        rendererIndex: Int,
        group: TrackGroup,
        formatSupport: IntArray
    ): FrozenList<*> {
        val parameters = first as TrackChooser.Parameters
        val rendererSupport = second as IntArray
        val mixedMimeTypeSupport = rendererSupport[rendererIndex]
        val viewportWidth = parameters.viewportWidth
        val viewportHeight = parameters.viewportHeight
        // The limit is the smallest pixel count among tracks that still cover at least 98% of
        // their fitted viewport size in both directions. With no viewport set, or with no track
        // qualifying, it stays Int.MAX_VALUE and filters nothing.
        val maxVideoPixelsToRetainForViewport: Int =
            if ((viewportWidth != Int.MAX_VALUE) && (viewportHeight != Int.MAX_VALUE)) {
                var maxPixels = Int.MAX_VALUE
                for (trackIndex in 0 until group.a) {
                    val format: Format = group.d[trackIndex]
                    val width = format.q
                    if (width > 0) {
                        val height = format.r
                        if (height > 0) {
                            val targetWidth: Int
                            val targetHeight: Int
                            // When the orientation may change, the viewport is turned to match the
                            // track, so a landscape track is fitted against a landscape viewport.
                            if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                targetWidth = viewportHeight
                                targetHeight = viewportWidth
                            } else {
                                targetWidth = viewportWidth
                                targetHeight = viewportHeight
                            }
                            // Largest size with the video's aspect ratio that fits the viewport, rounded up
                            val screenPoint: Point =
                                if (width * targetHeight >= height * targetWidth) {
                                    Point(targetWidth, (height * targetWidth + width - 1) / width)
                                } else {
                                    Point((width * targetHeight + height - 1) / height, targetHeight)
                                }
                            val pixels = width * height
                            // Example: a 1280x720 viewport and a 1920x1080 track give Point(1280,
                            // 720), whose 98% is 1254x705. Both that track (2,073,600 pixels) and
                            // a 1280x720 track (921,600 pixels) qualify, so the limit becomes
                            // 921,600.
                            if (width >= (screenPoint.x * 0.98f).toInt() && height >= (screenPoint.y * 0.98f).toInt() && pixels < maxPixels) {
                                maxPixels = pixels
                            }
                        }
                    }
                }
                maxPixels
            } else {
                Int.MAX_VALUE
            }
        val builder = FrozenCollection.Builder<TrackChooser.VideoTrackInfo>()
        for (trackIndex in 0 until group.a) {
            val format = group.d[trackIndex]
            val pixelCount =
                if (format.q != -1 && format.r != -1) {
                    format.q * format.r
                } else {
                    -1
                }
            // With that limit, a 640x360 track counts as within and a 1920x1080 track does not. A
            // pixelCount of -1 counts as within only when there is no limit.
            val isWithinViewport = maxVideoPixelsToRetainForViewport == Int.MAX_VALUE ||
                (pixelCount != -1 && pixelCount <= maxVideoPixelsToRetainForViewport)
            builder.add(
                TrackChooser.VideoTrackInfo(
                    rendererIndex,
                    group,
                    trackIndex,
                    parameters,
                    formatSupport[trackIndex],
                    mixedMimeTypeSupport,
                    isWithinViewport
                )
            )
        }
        return builder.build()
    }
}
