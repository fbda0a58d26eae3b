/*
 * A one-shot queue task that applies new peer settings to a multiplexed connection. Holding the
 * writer lock and then the connection lock, it merges and stores the settings, queues a listener
 * task and measures how far the seventh setting moved. Still under the writer lock, it passes the
 * settings to the writer. After both locks are released, it shifts each stream's write window by
 * that amount.
 */
package unnamed

import java.io.IOException

class SettingsUpdateTask(
    name: String,
    private val owner: MultiplexedConnection.FrameHandler,
    settings: SlotMask
) : QueueTask(name, true) {
    private val isServer = false
    private val settings: SlotMask

    override fun execute(): Long {
        val e: MultiplexedConnection = this.owner.outer
        val isServer = isServer
        var settings: SlotMask = this.settings
        val newSettingsRef: ObjectHolder<Any?> = ObjectHolder<Any?>()
        val pushSizeCorrection: Long
        val connectionsToUpdate: Array<ConnectionStream>?
        synchronized(e.writer) {
            synchronized(e) {
                val oldSettings: SlotMask = e.peerSettings
                // isServer is fixed to false, so this branch always runs. The new mask is copied
                // over a copy of the old one, which makes its values take effect last.
                if (!isServer) {
                    settings = SlotMask().also {
                        it.copyFrom(oldSettings)
                        it.copyFrom(settings)
                    }
                }
                newSettingsRef.element = settings
                // If the seventh setting goes from 1000 to 1500, every stream's write window grows
                // by 500. A drop gives a negative correction.
                pushSizeCorrection =
                    settings.getSeventhOrDefault().toLong() -
                            oldSettings.getSeventhOrDefault()
                // Nothing is copied when the value is unchanged or there are no streams. The
                // copied array lets the loop below run outside the connection lock.
                connectionsToUpdate =
                    if (pushSizeCorrection == 0L || e.streams.isEmpty()) null else e.streams.values
                        .toTypedArray()
                e.peerSettings = newSettingsRef.element as SlotMask
                // The listener runs on the settings queue with no delay and reads the stored
                // settings through the shared holder.
                e.settingsQueue.schedule(
                    SettingsListenerTask(" onSettings${e.connectionName}", e, newSettingsRef),
                    0L
                )
            }
            try {
                e.writer.applySettings(newSettingsRef.element as SlotMask)
            } catch (e2: IOException) {
                // A write failure fails the connection, but the stream windows are still adjusted
                // below because connectionsToUpdate was already set.
                e.failConnection(e2)
            }
        }
        if (connectionsToUpdate != null) {
            for (c in connectionsToUpdate) {
                synchronized(c) {
                    c.writeWindowSize += pushSizeCorrection
                    // Threads waiting on a stream are woken only when its window grew.
                    if (pushSizeCorrection > 0L) {
                        (c as java.lang.Object).notifyAll()
                    }
                }
            }
        }
        return -1L
    }

    init {
        this.settings = settings
    }
}
