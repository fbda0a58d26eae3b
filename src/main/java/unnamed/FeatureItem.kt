/*
 * Immutable pair of a feature's display text and an integer icon.
 */
package unnamed

data class FeatureItem(
    val text: String,
    val icon: Int
)
