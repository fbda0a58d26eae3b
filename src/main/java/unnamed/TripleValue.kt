package unnamed

import java.io.Serializable

/**
 * Represents a group of three values.
 */
data class TripleValue<A : Any?, B : Any?, C : Any?>(
    val first:  A,
    val second: B,
    val third:  C
) : Serializable {
    /**
     * Prints only the values, for example (1, a, null).
     */
    override fun toString(): String = "($first, $second, $third)"
}
