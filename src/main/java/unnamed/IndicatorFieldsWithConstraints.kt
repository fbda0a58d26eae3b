/*
 * Holds a config field's current value with its bounds; getRange gives 0 to Int.MAX_VALUE instead
 * of the bounds when unbounded.
 */
package unnamed

data class IndicatorFieldsWithConstraints(
    val id: ConfigFieldKey,
    val current: Number,
    val min: Int,
    val max: Int
) {
    fun getRange(unbounded: Boolean) = if (unbounded) IntRange(0, Int.MAX_VALUE) else IntRange(min, max)
}
