package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class WaiterQueue : FormatSelector<MutableStateFlowImpl<*>>() {
  // null -- the slot is free
  // MutableStateFactory.NONE -- the slot is taken and nothing is pending
  // a continuation -- a caller is suspended in await
  // any other value -- await returns at once
  @Volatile
  private var _state: Any? = null

  private companion object {
    private val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            WaiterQueue::class.java, Any::class.java, "_state"
        )
  }

  override fun supports(format: MutableStateFlowImpl<*>): Boolean {
    // The slot can be claimed once; further claims fail until getFormats sets it back to null.
    if (stateUpdater.get(this) != null) return false
    stateUpdater.set(this, MutableStateFactory.NONE)
    return true
  }

  override fun getFormats(format: MutableStateFlowImpl<*>): Array<Continuation3<Unit>> {
    stateUpdater.set(this, null)
    return ComponentHolder.EMPTY_CONTINUATIONS
  }

  /**
   * Suspends until resumed when nothing is pending, otherwise returns at once.
   */
  suspend fun await() {
    return suspendCancellableCoroutine { continuation ->
            if (stateUpdater.compareAndSet(this, MutableStateFactory.NONE, continuation)) return@suspendCancellableCoroutine
            continuation.resume(Unit)
        }
  }
}
