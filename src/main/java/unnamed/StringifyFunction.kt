package unnamed

import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * Singleton function object, usable wherever a (SimpleType) -> String is expected.
 */
internal object StringifyFunction : (SimpleType) -> String {

    override fun invoke(type: SimpleType) = type.toString()
}
