package unnamed

import kotlin.reflect.KClass

class AnnotatedTypeAttribute(val annotations: Annotations) : TypeAttributeBase<AnnotatedTypeAttribute>() {

    override fun kClass(): KClass<out AnnotatedTypeAttribute> {
        return AnnotatedTypeAttribute::class
    }

    override fun intersect(other: AnnotatedTypeAttribute?): AnnotatedTypeAttribute? {
        // Keeps the attribute only when both hold equal annotations, otherwise null.
        return if (other == this) this else null
    }

    /**
     * Merging with null returns this attribute unchanged.
     */
    override fun merge(other: AnnotatedTypeAttribute?): AnnotatedTypeAttribute {
        return if (other == null) this else AnnotatedTypeAttribute(CommonUtils2.concatenate(this.annotations, other!!.annotations))
    }

    /**
     * Equality depends only on annotations, consistent with hashCode.
     */
    override fun equals(o: Any?): Boolean {
        if (o !is AnnotatedTypeAttribute) return false
        return o!!.annotations == this.annotations
    }

    override fun hashCode(): Int {
        return this.annotations.hashCode()
    }
}
