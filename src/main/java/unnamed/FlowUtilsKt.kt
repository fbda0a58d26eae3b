package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.debounce as flowDebounce
import kotlinx.coroutines.flow.first as flowFirst
import kotlinx.coroutines.flow.firstOrNull as flowFirstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Collects this flow into [collector] and returns the exception thrown upstream, or null on normal completion.
 * Exceptions thrown by [collector] and cancellation of the current job are rethrown.
 */
@OptIn(InternalCoroutinesApi::class)
public suspend fun <T> Flow<T>.collectSafely(collector: FlowCollector<T>): Throwable? {
  // Records what the collector threw so the outer catch can tell downstream failures from upstream
  // ones.
  var fromDownstream: Throwable? = null
  try {
    collect(object : FlowCollector<T> {
      override suspend fun emit(value: T) {
        try {
          collector.emit(value)
        } catch (e: Throwable) {
          fromDownstream = e
          // Rethrowing stops the upstream collection.
          throw e
        }
      }
    })
  } catch (e: Throwable) {
    val downstreamException = fromDownstream
    // An exception equal to the recorded downstream one is rethrown unchanged.
    if (!(downstreamException != null && downstreamException == e)) {
      val job = coroutineContext[Job]
      var cancelledWithIt = false
      // If the job was cancelled with this same exception, it is rethrown instead of being
      // returned as an upstream failure.
      if (job != null && job.isCancelled) {
        val cancellation = job.getCancellationException()
        cancelledWithIt = cancellation == e
      }
      if (!cancelledWithIt) {
        // Only a pure upstream failure is returned rather than thrown.
        if (downstreamException == null) return e
        // When upstream cancelled after the collector failed, the collector's exception is thrown
        // and carries the cancellation as suppressed.
        if (e is CancellationException) {
          downstreamException.addSuppressed(e)
          throw downstreamException
        }
        // Otherwise the upstream exception is thrown and carries the downstream one as suppressed.
        e.addSuppressed(downstreamException)
        throw e
      }
    }
    throw e
  }
  return null
}

/**
 * Ensures that given [value] lies in the specified range [range].
 *
 * @return [value] if it lies in the range, or [range.start][ClosedRange.start] if [value] is less than start,
 * or [range.endInclusive][ClosedFloatingPointRange.endInclusive] if [value] is greater than end.
 *
 * @throws IllegalArgumentException if this range [isEmpty].
 */
public fun Int.coerceIn(range: ClosedRange<Int>): Int {
    // A floating-point range goes to the generic overload so that the range's own comparison
    // decides.
    if (range is ClosedFloatingPointRange) {
        return this.coerceIn<Int>(range)
    }

    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    // For example, 5.coerceIn(1..3) is 3 and 0.coerceIn(1..3) is 1.
    return if (this < range.start) range.start else if (this > range.endInclusive) range.endInclusive else this
}

/**
 * Ensures that given [value] lies in the specified range
 * [minimumValue]..[maximumValue].
 *
 * @return [value] if it lies in the range, or [minimumValue] if [value] is less than
 * [minimumValue], or [maximumValue] if [value] is greater than [maximumValue].
 *
 * @throws IllegalArgumentException if [maximumValue] is less than [minimumValue].
 */
public fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    // Equal bounds are allowed, and then the result is always that bound.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return if (this < minimumValue) minimumValue else if (this > maximumValue) maximumValue else this
}

/**
 * Ensures that given [value] lies in the specified range [range].
 *
 * @return [value] if it lies in the range, or [range.start][ClosedRange.start] if [value] is less than start,
 * or [range.endInclusive][ClosedFloatingPointRange.endInclusive] if [value] is greater than end.
 *
 * @throws IllegalArgumentException if this range [isEmpty].
 */
public fun Long.coerceIn(range: ClosedRange<Long>): Long {
    if (range is ClosedFloatingPointRange) {
        return this.coerceIn<Long>(range)
    }

    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    return if (this < range.start) range.start else if (this > range.endInclusive) range.endInclusive else this
}

/**
 * Coerces this value into [range], comparing with the range's own [ClosedFloatingPointRange.lessThanOrEquals].
 */
public fun <T : Comparable<T>> T.coerceIn(range: ClosedFloatingPointRange<T>): T {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
    // A value is clamped only when the range's order puts it strictly outside, meaning
    // lessThanOrEquals holds one way and not the other.
    return if (range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this)) range.start
    else if (range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive)) range.endInclusive
    else this
}

/**
 * Collects this flow, running [collector] for each value through a latest-value transform without buffering.
 */
@OptIn(ExperimentalCoroutinesApi::class)
public suspend fun <T> Flow<T>.transformCollect(collector: suspend (value: T) -> Unit) {
  // mapLatest cancels a still-running collector when a newer value arrives, and buffer(0) keeps
  // upstream waiting on the transform.
  mapLatest(collector).buffer(0).collect()
}

/**
 * Combines three flows into one using [transform].
 */
public fun <T> combine(
  flow1: Flow<T>, flow2: Flow<T>, flow3: Flow<T>, transform: suspend (T, T, T) -> T
): QuadCombinedFlow<T> {
  return QuadCombinedFlow(arrayOf(flow1, flow2, flow3), transform)
}

/**
 * Combines four flows into one using [transform].
 */
public fun <T> combine(flow1: Flow<T>, flow2: Flow<T>, flow3: Flow<T>, flow4: Flow<T>, transform: suspend (T, T, T, T) -> T): TradingLimitsFlow<T> {

  return TradingLimitsFlow(arrayOf(flow1, flow2, flow3, flow4), transform)
}

/**
 * Debounces this flow by [timeoutMs]; a zero timeout returns the flow unchanged.
 */
@OptIn(FlowPreview::class)
public fun <T> Flow<T>.debounce(timeoutMs: Long): Flow<T> {
  // A negative timeout throws IllegalArgumentException, and zero skips the operator entirely.
  require(timeoutMs >= 0) { "Debounce timeout should not be negative" }
  if (timeoutMs == 0L) return this
  return flowDebounce(timeoutMs)
}

/**
 * Wraps this flow in [DistinctFlow] unless it is a [StateFlow] or already a [DistinctFlow]
 * with the default key selector and equality.
 */
public fun <T> Flow<T>.distinctFlow(): Flow<T> {
    return when {
        // A StateFlow already never emits consecutive equal values.
        this is StateFlow -> this
        // Wrapping a flow that already uses the default key and equality again would add nothing.
        this is DistinctFlow<*> && keySelector === FunctionHolder.IDENTITY && keyEquals === FunctionHolder.EQUALS -> this
        else -> DistinctFlow(this, FunctionHolder.IDENTITY)
    }
}

/**
 * Returns the first element.
 * @throws [NoSuchElementException] if the flow is empty.
 */
public suspend fun <T> Flow<T>.first(): T {
  return flowFirst()
}

/**
 * Returns the first element matching the given [predicate].
 * @throws [NoSuchElementException] if no such element found.
 */
public suspend fun <T> Flow<T>.firstWhere(predicate: suspend (T) -> Boolean): T {
  return flowFirst(predicate)
}

/**
 * Returns the first element or null
 */
public suspend inline fun <T> Flow<T>.firstOrNull(): T? {
  return flowFirstOrNull()
}

/**
 * Checks whether this throwable is, or extends, the IntelliJ ProcessCanceledException.
 */
internal fun isProcessCancellation(throwable: Throwable): Boolean {
    // Matching by name through the superclass chain means the IntelliJ class never has to be
    // loaded.
    var current: Class<*>? = throwable.javaClass
    while (current != null) {
        if (current.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }

        current = current.superclass
    }

    return false
}

/**
 * Merges the given flows into one; -2 is the default buffered channel capacity.
 */
public fun <T> merge(vararg flows: Flow<T>) =
  ChannelLimitedFlowMerge(flows.asIterable(), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)

public fun <T> Flow<T>.stateIn(
    scope: CoroutineScope, sharingStarted: SharingStarted
): EventFlowHolder<T> {
    val params = asChannelFlow()
    // A replay of one keeps the latest value for new subscribers.
    val result = MutableEventFlow<T>(1, params.extraBufferCapacity, params.onBufferOverflow)
    val job = startProducer(scope, params.context, params.upstream, result, sharingStarted, NO_VALUE)
    return EventFlowHolder(result, job)
}

/**
 * Converts this [Flow] to a [StateFlow] using provided [scope] and [sharingStarted] strategy similar
 * to [stateIn][kotlinx.coroutines.flow.stateIn], but with the given [initialValue].
 * This initial value is used when the state flow is created and before the [sharingStarted] starts collecting.
 */
internal fun <T> Flow<T>.stateInWithInitial(
    scope: CoroutineScope, sharingStarted: SharingStarted, initialValue: T
): ReadOnlyStateFlow<T> {
    val params = asChannelFlow()
    val result = MutableStateFactory.create(initialValue)
    // The initial value is visible at once, before sharingStarted starts the producer.
    val job = startProducer(scope, params.context, params.upstream, result, sharingStarted, initialValue)
    return ReadOnlyStateFlow(result, job)
}

/**
 * Returns a progression over the same range with the given positive [step], keeping this range's direction.
 */
internal infix fun IntRange.step(step: Int): IntProgression {
    // A zero or negative step throws IllegalArgumentException. For example, (1..10) step 3 gives
    // 1, 4, 7, 10.
    require(step > 0) { "Step must be positive, was: $step." }
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

/**
 * Creates a range from this [Int] value up to but not including the specified [other] value.
 */
public infix fun Int.rangeUntil(other: Int): IntRange {
    // No Int lies below MIN_VALUE, and other - 1 would wrap to MAX_VALUE. For example, 0
    // rangeUntil 3 is 0..2.
    if (other <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, other - 1)
}

/**
 * Null is passed as the job because no producer was started here.
 */
internal fun MutableEventFlow<*>.asSharedFlow(): EventFlowHolder<*> =
    EventFlowHolder(this, null)

public fun MutableStateFlow<*>.asStateFlow(): ReadOnlyStateFlow<*> =
    ReadOnlyStateFlow(this, null)

/**
 * Ensures that given [value] lies in the specified range
 * [minimumValue]..[maximumValue].
 *
 * @return [value] if it lies in the range, or [minimumValue] if [value] is less than
 * [minimumValue], or [maximumValue] if [value] is greater than [maximumValue].
 *
 * @throws IllegalArgumentException if [maximumValue] is less than [minimumValue].
 */
public fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")

    // A NaN value fails both comparisons and is returned unchanged. NaN bounds never trigger the
    // exception above.
    return if (this < minimumValue) minimumValue else if (this > maximumValue) maximumValue else this
}

public suspend inline fun <T> Flow<T>.collect() {
  // Every value is consumed and discarded, so only upstream side effects remain.
  collect { }
}

/**
 * Launches a new coroutine in [scope] that collects this flow.
 */
public inline fun <T> Flow<T>.launchIn(scope: CoroutineScope): Job = scope.launch { collect() }
