/*
 * Holds a type table's types and marks each type at or after the firstNullable index as nullable.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as TypeProto
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable as TypeTableProto

class ProtoTypeTable(typeTable: TypeTableProto) {
    val types: List<TypeProto>

    init {
        var types = typeTable.typeList
        // bit 0 marks that a first-nullable index is present
        if (typeTable.hasFirstNullable()) {
            val firstNullable = typeTable.firstNullable
            // Example: with firstNullable 2 and four types, types 2 and 3 are rebuilt with
            // nullable set, while types 0 and 1 are kept as they were.
            types = types.mapIndexed { index, type ->
                if (index >= firstNullable) {
                    type.toBuilder().apply {
                        setNullable(true)
                    }.build()
                } else type
            }
        }
        this.types = types
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    operator fun get(index: Int): TypeProto = types[index]
}
