/*
 * Function reference to ClassId.outerClassId that reports its name, owner and signature.
 * resolveClass feeds it to generateSequence, which stops at the first null it returns.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

object OuterClassIdFunction : FunctionReference(1), Function1<ClassId, Any?> {
    override val name: String get() = "getOuterClassId"
    
    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(ClassId::class.java)
    
    override fun getSignature(): String = "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    
    operator override fun invoke(p1: ClassId): ClassId? = p1.outerClassId
}
