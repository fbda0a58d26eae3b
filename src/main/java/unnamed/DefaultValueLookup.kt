/*
 * Lookup object passed to loadConstant for property getters: it returns the stored annotation
 * parameter default value for a member signature, or null when none is stored.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants as MemberAnnotations
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature

object DefaultValueLookup : Function2<MemberAnnotations<*, *>, MemberSignature, Any?> {

    override fun invoke(
        memberAnnotations: MemberAnnotations<*, *>,
        memberSignature: MemberSignature
    ): Any? {
        return memberAnnotations.annotationParametersDefaultValues[memberSignature]
    }
}
