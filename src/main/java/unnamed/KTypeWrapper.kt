/*
 * Wraps a KType and delegates every KType member to it, but redefines equality. A wrapper can then
 * match another wrapper or a bare KType whose origin is equal, and the hash follows the origin so
 * equal values hash alike.
 */
package unnamed

import kotlin.reflect.KClass as BindingProvider
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection

class KTypeWrapper(val origin: KType): KType by origin {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        // Unwraps the other side when it is a wrapper, so a wrapper equals its bare origin. After
        // that, both classifiers must be KClasses with the same Java class.
        if (origin != ((other as? KTypeWrapper)?.origin ?: other)) return false
        when (val thisClassifier = classifier) {
            is BindingProvider<*> -> {
                when (val otherClassifier = (other as? KType)?.classifier) {
                    is BindingProvider<*> -> {
                        return thisClassifier.java == otherClassifier.java
                    }
                    else -> {
                        return false
                    }
                }
            }
            else -> return false
        }

    }

    override val arguments: List<KTypeProjection>
        get() = origin.arguments
    override val classifier: KClassifier?
        get() = origin.classifier
    override val isMarkedNullable: Boolean
        get() = origin.isMarkedNullable

    /**
     * Uses the origin's hash, matching the unwrapping done in equals.
     */
    override fun hashCode(): Int {
        return origin.hashCode()
    }

    override fun toString(): String {
        return "KTypeWrapper: $origin"
    }
}
