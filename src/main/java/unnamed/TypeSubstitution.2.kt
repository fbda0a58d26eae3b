/*
 * Builds a substitution that replaces each declared type parameter of one class with the default
 * type of the parameter at the same position in another class.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as TargetDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution as TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution as ValueMap
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt as TypeUtils

fun buildSubstitution(from: ClassDescriptor, to: TargetDescriptor): ValueMap {
    val fromParams = from.getDeclaredTypeParameters()
    val toParams = to.getDeclaredTypeParameters()

    assert(fromParams.size == toParams.size)

    // Parameters are paired by position, so for from<A, B> and to<X, Y> the map is A to X and B to
    // Y. zip stops at the shorter list.
    return TypeSubstitutor.createByConstructorsMap(
        fromParams.map { it.getTypeConstructor() }                .zip(
        toParams  .map { TypeUtils.asTypeProjection(it.getDefaultType()) }).toMap())
}
