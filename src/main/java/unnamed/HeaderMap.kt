package unnamed

/**
 * Headers backed by BaseHeaders; only the printed form adds a "Headers" prefix.
 */
class HeaderMap(values: Map<String, List<String>>) : BaseHeaders(values), Headers {
    override fun toString(): String = "Headers ${entries()}"
}
