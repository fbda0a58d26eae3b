package unnamed

import java.lang.reflect.Type

/**
 * Returns the canonical form of the type held by [typeHolder].
 */
class TypeResolver(private val typeHolder: TypeHold) : () -> Type {

    override fun invoke(): Type {
        val gsonType: Type? = typeHolder.type
        // Throws NullPointerException when the holder has no type.
        gsonType!!

        return TypeCanonicalizer.canonicalize(gsonType)
    }

}
