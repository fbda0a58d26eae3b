/*
 * Function reference of arity 1 bound to a class model. Invoking it calls
 * getValueClassPropertyType on the bound receiver, while its name, owner and signature describe
 * that target method for Kotlin reflection.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class ValueClassPropertyTypeFunction(
    classModel: DeserializedClassModel,
) : FunctionReference(1, classModel), (PropertyName) -> Any? {
    override fun invoke(p0: PropertyName): Any? {
        return (receiver as DeserializedClassModel).getValueClassPropertyType(p0)
    }

    override val name: String
        get() = "getValueClassPropertyType"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(DeserializedClassModel::class.java)
    }

    override fun getSignature(): String {
        // JVM descriptor of the target: it takes a Name and returns a SimpleType.
        return "getValueClassPropertyType(Lorg/jetbrains/kotlin/name/Name;)Lorg/jetbrains/kotlin/types/SimpleType;"
    }
}
