/*
 * Wraps a TypeDeserializer as a one-argument function reference. Invoking it with a ProtoBuf type
 * calls simpleType on the bound deserializer with true as the second argument, while the name,
 * owner and JVM signature supply the reference's reflective metadata.
 */
package unnamed

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as ProtoBufType

class TypeDeserializerSimpleTypeRef(typeDeserializer: TypeDeserializer) :
    FunctionReference(1, typeDeserializer), (ProtoBufType) -> Any? {

    /**
     * The receiver is the deserializer given to the constructor, bound by FunctionReference. Arity
     * 1 matches the single ProtoBuf type argument.
     */
    override fun invoke(p0: ProtoBufType): Any? = (receiver as TypeDeserializer).simpleType(p0, true)

    override val name: String
        get() = "simpleType"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(Intrinsics.Kotlin::class.java)

    override fun getSignature(): String =
        "computeValueClassRepresentation\$simpleType(Lorg/jetbrains/kotlin/serialization/deserialization/TypeDeserializer;Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Type;)Lorg/jetbrains/kotlin/types/SimpleType;"
}
