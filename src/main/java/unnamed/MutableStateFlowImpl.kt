package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.atomicfu.atomic

/**
 * Values are stored boxed, with null kept as NULL, so a stored state is never null; collectors are
 * slots woken by makePending.
 */
@Suppress("UNCHECKED_CAST")
class MutableStateFlowImpl<T>(
    initialState: Any
) : AbstractSharedFlow<StateFlowSlot>(), MutableStateFlow<T>, CancellableFlow<T>, FusibleFlow<T> {

    /**
     * The setter passes no expected value, so updateState never rejects it; null is boxed on write
     * and unboxed on read.
     */
    override var value: T
        get() = NULL.unbox(_state.value)
        set(value) { updateState(null, value ?: NULL) }

    private val _state = atomic(initialState) // T | NULL

    @JvmField
    var sequence = 0 // serializes updates, value is even when not updating, odd when updating

    override suspend fun emit(value: T) {
        this.value = value
    }

    /**
     * Setting the value cannot fail or suspend, so this always returns true.
     */
    override fun tryEmit(value: T): Boolean {
        this.value = value
        return true
    }

    override fun resetReplayCache() {
        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
    }

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        val slot = allocateSlot()
        try {
            if (collector is SubscribedFlowCollector) collector.onSubscription()
            val collectorJob = currentCoroutineContext()[Job]
            var oldState: Any? = null // previously emitted T!! | NULL (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering current value without waiting first
            while (true) {
                // Read the most recent state on every pass
                val newState = _state.value
                // always check for cancellation
                collectorJob?.ensureActive()
                // Conflate value emissions using equality
                if (oldState == null || oldState != newState) {
                    collector.emit(NULL.unbox(newState))
                    oldState = newState
                }
                // Note: if awaitPending is cancelled, then it bails out of this loop and calls freeSlot
                if (!slot.takePending()) { // try fast-path without suspending first
                    slot.awaitPending() // only suspend for new values when needed
                }
            }
        } finally {
            // Runs on cancellation and on a collector exception as well, so the slot is always
            // released.
            freeSlot(slot)
        }
    }

    // Returns this flow when the requested buffering needs no extra channel
    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        if ((capacity in 0..1 || capacity == -2) && onBufferOverflow == BufferOverflow.DROP_OLDEST ||
            (capacity == 0 || capacity == -3) && onBufferOverflow == BufferOverflow.SUSPEND
        ) this
        else ChannelFlowOperatorImpl(capacity, context, onBufferOverflow, this)

    override fun compareAndSet(expect: T, update: T): Boolean =
        updateState(expect ?: NULL, update ?: NULL)

    /**
     * A null expectedState means an unconditional set, and false is returned only when a CAS
     * expectation does not match. An equal value returns true without waking collectors.
     */
    fun updateState(expectedState: Any?, newState: Any): Boolean {
        var curSequence: Int
        var curSlots: Array<StateFlowSlot?>?
        synchronized(this) {
            val oldState = _state.value
            if (expectedState != null && oldState != expectedState) return false // CAS support
            if (oldState == newState) return true // Don't do anything if value is not changing, but CAS -> true
            _state.value = newState
            curSequence = sequence
            if (curSequence and 1 == 0) { // even sequence means quiescent state flow (no ongoing update)
                curSequence++ // make it odd
                sequence = curSequence
            } else {
                // update is already in process, notify it, and return
                sequence = curSequence + 2 // change sequence to both notify it and make even
                // The running updater sees the changed sequence and repeats its pass, so this
                // caller need not notify. Example: sequence 3 becomes 5, the updater holding 3
                // rereads 5 and finishes at 6.
                return true // updated
            }
            curSlots = slots // read current reference to collectors under lock
        }
        /*
           Fire value updates outside of the lock.
           Loop until we're done firing all the changes, including those made concurrently.
         */
        while (true) {
            // Slots are notified without holding the lock; concurrent updates only bump sequence
            // and are covered by the next pass.
            curSlots?.forEach {
                it?.makePending()
            }
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                if (sequence == curSequence) { // nothing changed, we are done
                    sequence = curSequence + 1 // make sequence even again
                    return true // done, updated
                }
                // reread everything for the next loop under the lock
                curSequence = sequence
                curSlots = slots
            }
        }
    }

    override fun createSlot() = StateFlowSlot()

    /**
     * Starts with room for two collectors.
     */
    override fun createSlotArray(): Array<StateFlowSlot?> = arrayOfNulls(2)
}
