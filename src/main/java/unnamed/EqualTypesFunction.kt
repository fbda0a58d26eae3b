package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

/**
 * Callable reference to gw5's equalTypes with two parameters; name, owner and signature identify
 * the reference when compared or reflected.
 */
class EqualTypesFunction(typeChecker: gw5) : FunctionReference(2, typeChecker), Function2<KotlinType, KotlinType, Boolean> {
    override fun getName() = "equalTypes"
    override fun getOwner(): KDeclarationContainer = gw5::class
    override fun getSignature() = "equalTypes(Lorg/jetbrains/kotlin/types/KotlinType;Lorg/jetbrains/kotlin/types/KotlinType;)Z"

    override fun invoke(p0: KotlinType, p1: KotlinType): Boolean {
        return (receiver as gw5).b(p0, p1)
    }
}
