/*
 * Wraps either a plain value or a Failed marker in one field; a Closed marker also carries the
 * cause that exceptionOrNull returns.
 */
package unnamed

@JvmInline
value class ChannelResult<out T>(private val value: Any?) {

    /**
     * Only Closed is matched here, so the shared failed marker prints as Value(Failed).
     */
    override fun toString(): String = when (value) {
        is Closed -> value.toString()
        else -> "Value($value)"
    }

    fun exceptionOrNull(): Throwable? = (value as? Closed)?.cause

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean = other is Closed && cause == other.cause
        override fun hashCode(): Int = cause.hashCode()
        override fun toString(): String = "Closed($cause)"
    }

    companion object {
        val failed = Failed()
    }
}
