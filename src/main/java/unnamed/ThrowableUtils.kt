package unnamed

import java.lang.reflect.Method

// Looked up reflectively; null when the runtime has no addSuppressed.
private val addSuppressedMethod: Method? by lazy {
    try {
        Throwable::class.java.getMethod("addSuppressed", Throwable::class.java)
    } catch (e: Throwable) {
        null
    }
}

fun Throwable.addSuppressedCompat(other: Throwable) {
    // Does nothing if the lookup failed, so the suppressed throwable is dropped.
    addSuppressedMethod?.invoke(this, other)
}
