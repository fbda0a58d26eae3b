package unnamed

/**
 * Lists that are not changed after they are built.
 */
object ImmutableListFactory {
    fun <T> of(element: T): List<T> = java.util.Collections.singletonList(element)

    fun <T> listOf(element: T): List<T> = of(element)
}
