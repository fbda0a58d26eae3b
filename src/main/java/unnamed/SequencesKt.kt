package unnamed

/**
 * Returns a sequence that allows to iterate over the original sequence only once.
 *
 * A sequence that is already constrained is returned as is.
 */
public fun <T> Sequence<T>.constrainOnce(): Sequence<T> {
    // Wrapping twice would add a layer without changing the one-pass rule.
    return if (this is ConstrainedOnceSequence<T>) this else ConstrainedOnceSequence(this)
}

/**
 * Returns a sequence of all elements from all sequences in this sequence.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Sequence<Sequence<T>>.flatten(): Sequence<T> {
    val iterator: (Sequence<T>) -> Iterator<T> = { it.iterator() }
    // A mapped sequence is flattened from its source, applying its transformer to each element
    if (this is MappedSequence<*, *>) {
        // The map step is fused into the flattening, so the intermediate mapped sequence is not
        // iterated separately.
        return FlatMapSequence(sequence, transformer as (Any?) -> Sequence<T>, iterator)
    }
    // Any other sequence is flattened directly, using identity as the transformer.
    return FlatMapSequence(this, { it }, iterator)
}

/**
 * Generates values for a sequence starting with [seed] and using the provided [nextFunction].
 *
 * Returns an empty sequence when [seed] is `null`.
 *
 * @param nextFunction A function that takes the previous value as its argument and returns the next value.
 */
public fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> {
    // A null seed gives an empty sequence without ever calling nextFunction.
    return if (seed == null) emptySequence() else GeneratorSequence({ seed }, nextFunction)
}

/**
 * Creates a sequence from the specified [elements].
 *
 * Returns an empty sequence when no elements are passed.
 *
 * @param elements Any number of values to be returned by the sequence.
 */
public fun <T> sequenceOf(vararg elements: T): Sequence<T> = if (elements.isEmpty()) emptySequence() else elements.asSequence()
