/*
 * Single-method Boolean callback; fun interface lets a Kotlin lambda implement it.
 */
package unnamed

fun interface BooleanToggleListener {
    fun onToggle(value: Boolean)
}
