package unnamed

/**
 * Pairs a name with its message text; neither field may be null.
 */
internal data class TextMessageArgs(
    val name: String,
    val message: String,
)
