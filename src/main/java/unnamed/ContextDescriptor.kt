package unnamed

import java.lang.annotation.Annotation
import kotlin.reflect.KClass

/**
 * Every element query goes to original; only serialName, equality and hashCode take kClass into
 * account.
 */
internal class ContextDescriptor(
    private val original: TypeParameter,
    public val kClass: KClass<*>
) : TypeParameter {

    /**
     * For example, an original named "Foo" with kClass Bar gives "Foo<Bar>". A class with no
     * simple name gives "Foo<null>".
     */
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun equals(other: Any?): Boolean {
        val another = other as? ContextDescriptor ?: return false
        // Two wrappers of the same original with different classes are unequal.
        return original == another.original && another.kClass == kClass
    }

    override fun hashCode(): Int {
        // serialName already contains original's name, so this hash changes with both the original
        // and kClass.
        return 31 * kClass.hashCode() + serialName.hashCode()
    }

    override fun isNullable(): Boolean = original.isNullable()

    override fun getElementIndex(name: String): Int = original.getElementIndex(name)

    override fun elementsCount(): Int = original.elementsCount()

    override fun getElementName(i: Int): String = original.getElementName(i)

    override fun getElementAnnotations(i: Int): List<Annotation> = original.getElementAnnotations(i)

    override fun getElementDescriptor(i: Int): TypeParameter = original.getElementDescriptor(i)

    override fun isElementOptional(i: Int): Boolean = original.isElementOptional(i)

    override fun annotations(): List<Annotation> = original.annotations()

    override fun isInline(): Boolean = original.isInline()

    override fun getKind(): TypeMirror = original.getKind()

    override fun toString(): String {
        return "ContextDescriptor(kClass: $kClass, original: $original)"
    }
}
