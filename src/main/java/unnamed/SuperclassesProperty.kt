package unnamed

import kotlin.reflect.KClass

/**
 * Classes among the direct supertypes of this class.
 */
public val <T : Any> KClass<T>.superclasses: List<KClass<*>>
    get() {
        // Interfaces count too; supertypes whose classifier is a type parameter are dropped.
        return supertypes.mapNotNull { it.classifier as? KClass<*> }
    }
