package unnamed

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor
import org.jetbrains.kotlin.types.KotlinType
import org.jetbrains.kotlin.types.TypeProjection
import org.jetbrains.kotlin.types.TypeProjectionBase
import org.jetbrains.kotlin.types.Variance
import org.jetbrains.kotlin.types.checker.KotlinTypeRefiner
import org.jetbrains.kotlin.types.starProjectionType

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
    private val lazyType by lazy(LazyThreadSafetyMode.PUBLICATION) { typeParameter.starProjectionType() }
    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): TypeProjection = this
    /**
     * A star projection reads as out of the parameter's star projection type.
     */
    override fun getProjectionKind(): Variance = Variance.OUT_VARIANCE
    override fun isStarProjection(): Boolean = true
    /**
     * First access computes the type. PUBLICATION may compute it on several threads, but only one
     * result is kept.
     */
    override fun getType(): KotlinType = lazyType
}
