/*
 * Implements Glide's listener registry so that each listener is started the moment it is added and
 * removal does nothing. The companion holds three standalone helpers. One unwraps nested
 * CancellationExceptions, one builds a Room database builder after rejecting a null or blank name,
 * and one draws a random Int from an inclusive range, including ranges that end at Int.MAX_VALUE.
 */
package unnamed

import android.content.Context
import androidx.room.RoomDatabase
import com.bumptech.glide.manager.Lifecycle as ListenerRegistry
import com.bumptech.glide.manager.LifecycleListener as StartListener
import kotlinx.coroutines.CancellationException
import kotlin.random.Random

class LifecycleStartObserver : ListenerRegistry {
    override fun removeListener(listener: StartListener) {
        // Nothing to undo.
    }

    // A listener is started as soon as it is registered.
    override fun addListener(listener: StartListener) {
        listener.onStart()
    }

    companion object {
        fun Throwable.unwrapCancellation(): Throwable {
            var t: Throwable? = this
            // Walks down the cause chain past every CancellationException and returns the first
            // cause that is not one. If the chain ends in null, or an exception is its own cause,
            // the receiver itself is returned.
            while (t is CancellationException) {
                if (t == t.cause) return this
                t = t.cause
            }
            return t ?: this
        }
        fun <T : RoomDatabase> databaseBuilder(
            context: Context,
            klass: Class<T>,
            name: String?
        ): RoomDatabase.Builder<T> {
            // Blank names such as "  " are rejected here, as well as null and "".
            if (name.isNullOrBlank()) {
                throw IllegalArgumentException(
                    "Cannot build a database with null or empty name." +
                            " If you are trying to create an in memory database," +
                            " use Room.inMemoryDatabaseBuilder"
                )
            }
            return androidx.room.Room.databaseBuilder(context, klass, name)
        }
        fun Random.nextIntInRange(range: IntRange): Int {
            if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")
            val start = range.first
            val end = range.last
            return when {
                // nextInt's upper bound is exclusive, so end + 1 would overflow at Int.MAX_VALUE.
                // In that case the range is shifted down by one instead: for 5..Int.MAX_VALUE,
                // nextInt(4, Int.MAX_VALUE) + 1 yields 5 through Int.MAX_VALUE. Only the full Int
                // range falls through to nextInt().
                end < Int.MAX_VALUE -> nextInt(start , end + 1)
                start > Int.MIN_VALUE -> nextInt(start - 1, end) + 1
                else -> nextInt()
            }
        }
    }
}
