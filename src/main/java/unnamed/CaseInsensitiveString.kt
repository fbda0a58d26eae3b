package unnamed

import java.util.Locale

/**
 * A string wrapper that ignores case when comparing. Its hash code is taken from the
 * [Locale.ROOT]-based lower case ([String.lowercase]) form of the string.
 */
class CaseInsensitiveString(val content: String) {
    /**
     * The hash is cached at construction. Hashing the lowercase form keeps strings that differ
     * only in case on the same hash.
     */
    private val hash = content.lowercase().hashCode()
    /**
     * Only another CaseInsensitiveString can be equal; a plain String never is.
     */
    override fun equals(other: Any?) = (other as? CaseInsensitiveString)?.content?.equals(content, true) == true
    override fun hashCode() = hash
    override fun toString() = content
}
