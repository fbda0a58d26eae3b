package unnamed

/**
 * An empty side is dropped without wrapping; otherwise first comes before second.
 */
internal fun concatenate(first: Annotations, second: Annotations): Annotations = when {
    first.isEmpty() -> second
    second.isEmpty() -> first
    else -> CombinedAnnotations(first, second)
}

fun convertDouble(d: Double, sourceUnit: TimeUnit2, targetUnit: TimeUnit2): Double {
    val sourceTimeUnit = sourceUnit.timeUnit
    val targetTimeUnit = targetUnit.timeUnit
    // A finer target gives a positive ratio, e.g. seconds to milliseconds gives 1000, so 2.5
    // becomes 2500.0. A coarser target truncates to 0, so the reverse ratio divides: 1500 ms
    // becomes 1.5 s.
    val ratio = targetTimeUnit.convert(1, sourceTimeUnit)
    return if (ratio > 0) d * ratio
    else d / (sourceTimeUnit.convert(1, targetUnit.timeUnit))
}

internal val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

/**
 * Converts given value value to target time unit from source time unit rounding down.
 * If the result does not fit into Long, returns minimum or maximum Long value correspondingly.
 */
fun convertLong(l: Long, sourceUnit: TimeUnit2, targetUnit: TimeUnit2): Long {
    return targetUnit.timeUnit.convert(l, sourceUnit.timeUnit)
}

fun SourceInfo.toSnapshot(): SnapshotInfo = SnapshotInfo(id, data)



internal fun ClassLoader.loadClassOrNull(fqName: String) = try {
    // initialize=false keeps static initializers from running; a missing class yields null.
    Class.forName(fqName, false, this)
} catch (e: ClassNotFoundException) {
    null
}

/**
 * Both letter cases are accepted, e.g. 'B' and 'b' both give 11.
 */
fun Char.hexDigitValue(): Int = when (val hex = this.code) {
    in 0x30..0x39 -> hex - '0'.code
    in 0x41..0x46 -> hex - 'A'.code + 0xa
    in 0x61..0x66 -> hex - 'a'.code + 0xa
    else -> throw IllegalArgumentException("Unexpected hex digit: $this")
}
