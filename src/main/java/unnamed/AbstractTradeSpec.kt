/*
 * Supplies equality, hashing and annotation lookup for a type-like value whose owner, components,
 * attributes, member scope and keyValue form come from subclasses. Equality compares the isExpired
 * flags and then runs the strict type-equality checker on the keyValue forms. The hash is built
 * from owner, components and isExpired, and is cached after it is first computed.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated as AnnotatedType
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.AbstractStrictEqualityTypeChecker
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttributeKt as AnnotationFactory
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt.isError as isNothingType
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as ScopeRegistry
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as ScopeOwner
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as KeyValue
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as TypeCheckerContext
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker as UnwrappedType

abstract class AbstractTradeSpec : AnnotatedType, UnwrappedType {
    abstract val owner: ScopeOwner
    abstract val components: List<TypeProjection>
    abstract val isExpired: Boolean
    abstract val spec: ScopeRegistry
    abstract val descriptor: MemberScope
    abstract fun withContext(context: TypeCheckerContext): AbstractTradeSpec
    abstract val keyValue: KeyValue
    /**
     * Annotations are read from the spec attributes on each call rather than stored, and
     * subclasses cannot change this.
     */
    final override fun getAnnotations(): Annotations = AnnotationFactory.getAnnotations(spec)

    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbstractTradeSpec) return false
        // The flags must match before the strict checker runs, so two specs with equal keyValue
        // forms but different isExpired values are unequal.
        return isExpired == other.isExpired && AbstractStrictEqualityTypeChecker.INSTANCE.strictEqualTypes(
            SimpleClassicTypeSystemContext.INSTANCE, keyValue, other.keyValue
        )
    }

    final override fun hashCode(): Int {
        val cached = cachedHashCode
        if (cached != 0) return cached
        // isNothingType is imported from KotlinTypeKt.isError, so an error keyValue falls back to
        // the identity hash from Any.
        val hashCode = if (isNothingType(keyValue)) {
            super.hashCode()
        } else {
            (owner.hashCode() * 31 + components.hashCode()) * 31 + if (isExpired) 1 else 0
        }
        // A computed hash of exactly 0 looks the same as the not-computed marker, so that value is
        // recomputed on every call.
        cachedHashCode = hashCode
        return hashCode
    }

    // 0 means the hash code has not been computed yet
    var cachedHashCode = 0
}
