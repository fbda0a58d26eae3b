/*
 * Definitely-not-null wrapper around an fl8 delegate b_3, printed as "b_3 & Any". The companion's
 * a decides whether a type may take this form and, if so, builds it from the type's lower bound
 * made not-nullable. Attribute and delegate replacement rebuild a v42, so the wrapper survives
 * them. Asking for nullability returns the bare delegate made nullable. c_3 holds the useCache
 * flag, and every rebuild and substitution passes it on.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as hu9
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeParameterDescriptorImpl as iu9
import kotlin.reflect.jvm.internal.impl.types.AbstractNullabilityChecker as w2
import kotlin.reflect.jvm.internal.impl.types.CustomTypeParameter as qt1
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType as j62
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as t33
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt as y33
import kotlin.reflect.jvm.internal.impl.types.KotlinType as sq4
import kotlin.reflect.jvm.internal.impl.types.SimpleType as fl8
import kotlin.reflect.jvm.internal.impl.types.SpecialTypesKt as br8
import kotlin.reflect.jvm.internal.impl.types.StubTypeForBuilderInference as c59
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as kt9
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState as mt9
import kotlin.reflect.jvm.internal.impl.types.TypeUtils as fv9
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as f1a
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedType as uv5
import kotlin.reflect.jvm.internal.impl.types.checker.NewTypeVariableConstructor as sw5
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext as ok8
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker as w42

class v42(val b_3: fl8, val c_3: Boolean) :
    j62(), qt1, w42 {

    companion object a {
        /**
         * Returns type itself when it is already a v42, null when makesSenseToBeDefinitelyNotNull
         * comes out false, and otherwise a new v42 carrying useCache.
         */
        fun a(type: f1a, useCache: Boolean): v42? {
            if (type is v42) return type

            val makesSenseToBeDefinitelyNotNull: Boolean
            if (type.constructor is sw5 || type.constructor.declarationDescriptor is hu9 || type is uv5 || type is c59) {
                // A c59 qualifies only when fv9 reports it nullable.
                makesSenseToBeDefinitelyNotNull = if (type is c59) {
                    fv9.isNullableType(type)
                } else {
                    val declarationDescriptor = type.constructor.declarationDescriptor
                    val typeParameterDescriptorOrNull = if (declarationDescriptor is iu9) {
                        declarationDescriptor
                    } else {
                        null
                    }
                    // An iu9 descriptor whose isInitialized is false counts as qualifying, with no
                    // further check.
                    if (typeParameterDescriptorOrNull != null && !typeParameterDescriptorOrNull.isInitialized) {
                        true
                    } else if (useCache && type.constructor.declarationDescriptor is hu9) {
                        fv9.isNullableType(type)
                    } else {
                        // Otherwise the answer is the negation of hasNotNullSupertype, checked on
                        // the lower bound of a flexible type with a fresh state from
                        // TypeCheckerStateFactory.
                        !w2.INSTANCE.hasNotNullSupertype(TypeCheckerStateFactory.create(false, true, ok8.INSTANCE), y33.lowerIfFlexible(type), mt9.SupertypesPolicy.LowerIfFlexible.INSTANCE)
                    }
                }
            } else {
                // A type that fails all four tests gets null from a.
                makesSenseToBeDefinitelyNotNull = false
            }

            if (!makesSenseToBeDefinitelyNotNull) return null

            if (type is t33) {
                // the comparison result is not used
                type.lowerBound.constructor == type.upperBound.constructor
            }
            // The stored delegate is the makeNullableAsSpecified(false) form of y33.lowerIfFlexible(type).
            return v42(y33.lowerIfFlexible(type).makeNullableAsSpecified(false), useCache)
        }
    }

    override fun replaceDelegate(delegate: fl8): j62 = v42(delegate, c_3)
    /**
     * Asking for nullable drops the wrapper and returns the delegate made nullable; asking for
     * not-null keeps this, since the wrapper is already not-null.
     */
    override fun makeNullableAsSpecified(z: Boolean): fl8 = if (z) b_3.makeNullableAsSpecified(z) else this
    override fun replaceAttributes(newAttributes: kt9): fl8 = v42(b_3.replaceAttributes(newAttributes), c_3)
    override fun getDelegate(): fl8 = b_3
    /**
     * Always false: the wrapper itself never accepts null, whatever the delegate's nullability.
     */
    override fun isMarkedNullable(): Boolean = false
    override fun substitutionResult(replacement: sq4): f1a {
        // Substitution applies the not-null marking again to the unwrapped replacement and passes
        // the stored c_3 through.
        return br8.makeDefinitelyNotNullOrNotNull(replacement.unwrap(), c_3)
    }

    override fun isTypeParameter(): Boolean {
        return b_3.constructor is sw5 || b_3.constructor.declarationDescriptor is hu9
    }

    override fun toString(): String = "$b_3 & Any"
}
