/*
 * Models a star projection of a type parameter in Kotlin reflection's internal type model. It
 * always reports out variance and a set star flag. Its type comes from starProjectionType and is
 * computed on first access.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionBase
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImplKt.starProjectionType

/**
 * Star projection of a type parameter.
 *
 * @property typeParameter Type parameter that is projected.
 */
private class TypeParameterSubstitutionType(
    private val typeParameter: TypeParameterDescriptor,
) : TypeProjectionBase() {
    /**
     * Star projection type of [typeParameter], computed lazily.
     */
    private val lazyType by lazy(LazyThreadSafetyMode.PUBLICATION) { starProjectionType(typeParameter) }
    /**
     * Returns this same instance; no field depends on the refiner.
     */
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this
    override fun getProjectionKind(): Variance = Variance.OUT_VARIANCE
    override fun isStarProjection(): Boolean = true
    /**
     * With PUBLICATION, concurrent first reads may each compute the type, but all callers see the
     * first value stored.
     */
    override fun getType(): KotlinType = lazyType
}
