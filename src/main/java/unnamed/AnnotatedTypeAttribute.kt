/*
 * Carries a set of annotations as a type attribute whose key is its own class. Equality and
 * hashing depend only on the annotations, and intersect relies on that equality, keeping the
 * attribute only when both sides hold equal annotations.
 */
package unnamed

import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsKt.composeAnnotations
import kotlin.reflect.jvm.internal.impl.types.TypeAttribute as TypeAttributeBase

class AnnotatedTypeAttribute(val annotations: Annotations) : TypeAttributeBase<AnnotatedTypeAttribute>() {

    override fun getKey(): KClass<out AnnotatedTypeAttribute> {
        return AnnotatedTypeAttribute::class
    }

    override fun intersect(other: AnnotatedTypeAttribute?): AnnotatedTypeAttribute? {
        return if (other == this) this else null
    }

    override fun add(other: AnnotatedTypeAttribute?): AnnotatedTypeAttribute {
        // A null other leaves this attribute unchanged; otherwise both annotation sets are
        // composed into a new attribute.
        return if (other == null) this else AnnotatedTypeAttribute(composeAnnotations(this.annotations, other!!.annotations))
    }

    override fun equals(o: Any?): Boolean {
        if (o !is AnnotatedTypeAttribute) return false
        return o!!.annotations == this.annotations
    }

    override fun hashCode(): Int {
        return this.annotations.hashCode()
    }
}
