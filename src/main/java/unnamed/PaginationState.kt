/*
 * Holds two flags, loading and hasNextPage, and both default to false.
 */
package unnamed

data class PaginationState(
    val loading: Boolean = false,
    val hasNextPage: Boolean = false,
)
