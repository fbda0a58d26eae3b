/*
 * Wraps a character sequence as a one-argument function that passes each Logger2 argument to
 * substring.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ChunkMatcher(private val sequence: CharSequence) :
    Lambda<Any?>(1),
    (Logger2) -> Any? {
    override fun invoke(result: Logger2) = sequence.substring(result)
}
