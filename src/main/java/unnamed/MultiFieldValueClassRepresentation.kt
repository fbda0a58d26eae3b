/*
 * Describes a value class backed by several named properties, keeping the given name/type pairs
 * and a name-keyed map that containsName uses for lookups.
 */
package unnamed

internal class MultiFieldValueClassRepresentation<Type : KotlinType>(
    override val underlyingPropertyNamesToTypes: List<Pair2<PropertyName, Type>>
) : ValueClassRepresentation<Type>() {
    val nameToTypeMap: Map<PropertyName, Type> = MapsKt.toMap(underlyingPropertyNamesToTypes)

    init {
        // Converting to a map merges duplicate names, so a smaller map means some property name
        // repeats.
        require(nameToTypeMap.size == underlyingPropertyNamesToTypes.size) {
            "Some properties have the same names"
        }
    }

    override fun containsName(name: PropertyName): Boolean = name in nameToTypeMap
    override fun toString(): String = "MultiFieldValueClassRepresentation(underlyingPropertyNamesToTypes=$underlyingPropertyNamesToTypes)"
}
