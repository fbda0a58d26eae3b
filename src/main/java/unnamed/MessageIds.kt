package unnamed

/**
 * A chat message id is "number.timestamp"; either part that is missing or not a number reads as 0.
 */
fun String.parseIdParts(): Pair<Long, Long> {
    val parts = split(".")
    return (parts[0].toLongOrNull() ?: 0L) to (parts.getOrNull(1)?.toLongOrNull() ?: 0L)
}
