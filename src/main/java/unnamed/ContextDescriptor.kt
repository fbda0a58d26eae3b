/*
 * Descriptor that pairs an existing descriptor with a KClass. Every element, kind, nullability and
 * annotation query is forwarded to original. Only the name, equality, hash and text form take the
 * class into account, so descriptors that differ only by kClass stay distinct.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor as TypeParameter
import kotlinx.serialization.descriptors.SerialKind as TypeMirror
import kotlin.reflect.KClass
import kotlinx.serialization.SealedSerializationApi

@OptIn(SealedSerializationApi::class)
internal class ContextDescriptor(
    private val original: TypeParameter,
    public val kClass: KClass<*>
) : TypeParameter {

    /**
     * Example: an original named Foo with kClass String gives Foo<String>. A class with no simple
     * name is printed as null.
     */
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean {
        val another = other as? ContextDescriptor ?: return false
        // Two wrappers are equal only if both the wrapped descriptor and the class match.
        return original == another.original && another.kClass == kClass
    }

    override fun hashCode(): Int {
        // serialName comes from original and kClass, so equal wrappers always get equal hashes.
        return 31 * kClass.hashCode() + serialName.hashCode()
    }

    override val isNullable: Boolean get() = original.isNullable

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override val elementsCount: Int get() = original.elementsCount

    override fun getElementName(i: Int): String = original.getElementName(i)

    override fun getElementAnnotations(i: Int): List<Annotation> = original.getElementAnnotations(i)

    override fun getElementDescriptor(i: Int): TypeParameter = original.getElementDescriptor(i)

    override fun isElementOptional(i: Int): Boolean = original.isElementOptional(i)

    override val annotations: List<Annotation> get() = original.annotations

    override val isInline: Boolean get() = original.isInline

    override val kind: TypeMirror get() = original.kind

    override fun toString(): String {
        return "ContextDescriptor(kClass: $kClass, original: $original)"
    }
}
