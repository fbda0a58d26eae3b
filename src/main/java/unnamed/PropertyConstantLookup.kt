/*
 * Lookup object passed to loadConstant for properties: it returns the constant stored in
 * propertyConstants for the member signature, or null when none is stored.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants as MemberAnnotations
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature

object PropertyConstantLookup : Function2<MemberAnnotations<*, *>, MemberSignature, Any?> {

    override fun invoke(
        memberAnnotations: MemberAnnotations<*, *>,
        memberSignature: MemberSignature
    ): Any? {
        return memberAnnotations.propertyConstants[memberSignature]
    }
}
