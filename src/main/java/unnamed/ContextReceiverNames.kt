/*
 * Builds identifier names from a fixed prefix and an index, and holds a regex matching characters
 * that are neither letters nor digits.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name

object ContextReceiverNames {
    const val CONTEXT_RECEIVER_PREFIX = "\$context_receiver"

    fun getContextReceiverName(index: Int): Name = Name.identifier("${CONTEXT_RECEIVER_PREFIX}_$index")

    val NON_ALPHANUMERIC_PATTERN = "[^\\p{L}\\p{Digit}]".toRegex()
}
