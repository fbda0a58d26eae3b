/*
 * Gives the type checker a custom supertype policy. Each type is first reduced to its lower bound
 * if it is flexible, then substituted with invariant variance, and then converted to a rigid type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState as mt9
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor as av9
import kotlin.reflect.jvm.internal.impl.types.Variance as o6a
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext as r31
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker as wq4
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker as hl8

class SubstitutingTypeMapper(
    private val converter: r31,
    private val substitutor: av9,
) :
    mt9.SupertypesPolicy.DoCustomTransform() {
    override fun transformType(state: mt9, type: wq4): hl8 {
        // This cast throws if the lower bound is not a KotlinType.
        val substitution = converter.lowerBoundIfFlexible(type) as KotlinType
        val projection = substitutor.safeSubstitute(substitution, o6a.INVARIANT)
        // Throws if the substituted type cannot be made rigid.
        return converter.asRigidType(projection)!!
    }
}
