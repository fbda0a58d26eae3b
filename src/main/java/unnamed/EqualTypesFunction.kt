/*
 * Wraps a KotlinTypeChecker as a two-argument function reference, so its equalTypes check can be
 * passed wherever a Function2 is expected; the name, owner and JVM signature describe that bound
 * method.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker as gw5
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

class EqualTypesFunction(typeChecker: gw5) : FunctionReference(2, typeChecker), Function2<KotlinType, KotlinType, Any?> {
    override val name get() = "equalTypes"
    override fun getOwner(): KDeclarationContainer = gw5::class
    override fun getSignature() = "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"

    override fun invoke(p0: KotlinType, p1: KotlinType): Boolean {
        // The checker given to the constructor is held as the receiver, and the Boolean it returns
        // for the two types is passed straight back.
        return (receiver as gw5).equalTypes(p0, p1)
    }
}
