package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as hu9
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer as a92
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptions as h92
import kotlin.reflect.jvm.internal.impl.types.CustomTypeParameter as qt1
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as t33
import kotlin.reflect.jvm.internal.impl.types.KotlinType as sq4
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory as uq4
import kotlin.reflect.jvm.internal.impl.types.SimpleType as fl8
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as kt9
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt as n92
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as f1a
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner as yq4
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt as y33

class v33(
    lowerBound: fl8,
    upperBound: fl8
) : t33(lowerBound, upperBound), qt1 {
    override fun substitutionResult(replacement: sq4): f1a {
        val replacementInner = replacement.unwrap()
        // A t33 replacement is used as is; an fl8 is paired with its own makeNullableAsSpecified(true) form.
        return n92.inheritEnhancement(
            when (replacementInner) {
                is t33 -> replacementInner
                is fl8 -> uq4.flexibleType(replacementInner, replacementInner.makeNullableAsSpecified(true))
                else -> throw NoWhenBranchMatchedException()
            },
            replacementInner
        )
    }

    /**
     * True only when lowerBound's descriptor is an hu9 and both bounds return equal constructors.
     */
    override fun isTypeParameter(): Boolean = lowerBound.constructor.declarationDescriptor is hu9 && lowerBound.constructor == upperBound.constructor

    override fun makeNullableAsSpecified(z: Boolean): f1a = uq4.flexibleType(
        lowerBound.makeNullableAsSpecified(z),
        upperBound.makeNullableAsSpecified(z)
    )

    override fun replaceAttributes(newAttributes: kt9): f1a = uq4.flexibleType(
        lowerBound.replaceAttributes(newAttributes),
        upperBound.replaceAttributes(newAttributes)
    )

    /**
     * Refines each bound separately; the casts throw if refinement returns anything but fl8.
     */
    override fun refine(kotlinTypeRefiner: yq4): t33 = v33(
        kotlinTypeRefiner.refineType(lowerBound) as fl8,
        kotlinTypeRefiner.refineType(upperBound) as fl8
    )

    // R8's bridge of refine (UnwrappedType); Kotlin writes its own bridge, so this overrides nothing.
    fun b1(kotlinTypeRefiner: yq4): f1a = refine(kotlinTypeRefiner)

    override fun getDelegate(): fl8 = lowerBound

    /**
     * Renders as "(lowerBound..upperBound)", e.g. "(A..B)".
     */
    override fun toString(): String = "(" + lowerBound + ".." + upperBound + ")"

    override fun render(renderer: a92, options: h92): String {
        // With options.debugMode set, both bounds are rendered plainly and renderFlexibleType is skipped.
        if (options.debugMode) {
            return "(${renderer.renderType(lowerBound)}..${renderer.renderType(upperBound)})"
        }
        return renderer.renderFlexibleType(
            renderer.renderType(lowerBound),
            renderer.renderType(upperBound),
            y33.getBuiltIns(this)
        )
    }
}
