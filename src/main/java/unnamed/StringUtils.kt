package unnamed

/** String helpers the price texts use. */
object StringUtils {
    /** [first] followed by [second]; null only when both are null. */
    fun concat(first: String?, second: String?): String? =
        if (first == null && second == null) null else first.orEmpty() + second.orEmpty()
}
