/*
 * Describes a class-kind serializable structure whose elementsCount elements are registered one at
 * a time through addElement, in index order. Names and optionality fill fixed-size arrays. The
 * name-to-index map is built only when the last slot is filled, so lookups by name find nothing
 * before that. Child and type-parameter descriptors come lazily from the generated serializer.
 * Equality compares the serial name, the type-parameter descriptors and each element's serial name
 * and kind.
 */
package unnamed

public open class GeneratedSerialDescriptor(
    public final override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>?,
    public final override val elementsCount: Int
) : TypeParameter, CachedNames {
    /**
     * Index of the most recently added element; -1 means none yet, so the first addElement writes
     * slot 0.
     */
    private var lastAddedIndex: Int = -1

    private val names: Array<String> = Array(elementsCount) { "[UNINITIALIZED]" }

    private val elementAnnotations: Array<MutableList<Annotation>?> = arrayOfNulls(elementsCount)

    private val elementOptionality: BooleanArray = BooleanArray(elementsCount)

    private var indices: Map<String, Int> = emptyMap()

    final override val elementNames: Set<String> get() = indices.keys

    public final override val isNullable: Boolean get() = false

    public final override val annotations: List<Annotation> get() = emptyList()

    // -3 when no element has this name
    final override fun getElementIndex(name: String): Int = indices[name] ?: -3

    final override fun getElementName(index: Int): String = names[index]

    final override fun getElementAnnotations(index: Int): List<Annotation> {
        return elementAnnotations[index] ?: emptyList()
    }

    override fun getElementDescriptor(index: Int): TypeParameter {
        return childSerializers[index].descriptor
    }

    final override fun isElementOptional(index: Int): Boolean {
        return elementOptionality[index]
    }

    public override val isInline: Boolean get() = false

    /**
     * Each call takes the next slot, so elements must be added in index order; a call past
     * elementsCount runs off the end of the arrays.
     */
    fun addElement(name: String, isOptional: Boolean) {
        lastAddedIndex++
        val index = lastAddedIndex
        names[index] = name
        elementOptionality[index] = isOptional
        elementAnnotations[index] = null
        // With elementsCount 3 the map is built on the third call; earlier calls leave indices
        // empty.
        if (index == elementsCount - 1) {
            val map = HashMap<String, Int>()
            for (i in names.indices) {
                // If two elements share a name, the later index overwrites the earlier one in the
                // map.
                map[names[i]] = i
            }
            indices = map
        }
    }

    override val kind: SerialKind get() = StructureKind.CLASS

    /**
     * PUBLICATION lets concurrent first reads each compute the array but keeps only one result;
     * without a generated serializer it falls back to EMPTY_SERIALIZER_ARRAY.
     */
    private val childSerializers: Array<Serializer<*>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        generatedSerializer?.childSerializers() ?: EMPTY_SERIALIZER_ARRAY
    }

    private val typeParameterDescriptors: Array<TypeParameter> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        compactArray(generatedSerializer?.let {
            // collect the descriptors of the type parameter serializers
            it.typeParametersSerializers().mapTo(mutableListOf<TypeParameter>()) { serializer -> serializer.descriptor }
        })
    }

    /**
     * Computed once per instance, since it depends on the lazily built type-parameter descriptors.
     */
    private val hashCode: Int by lazy(LazyThreadSafetyMode.PUBLICATION) {
        descriptorHashCode(this, typeParameterDescriptors)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (index in 0 until elementsCount) {
            // Element names and optionality are not compared, only each element descriptor's
            // serial name and kind.
            if (getElementDescriptor(index).serialName != other.getElementDescriptor(index).serialName)
                return false
            if (getElementDescriptor(index).kind != other.getElementDescriptor(index).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = hashCode

    override fun toString(): String =
        (0 until elementsCount).joinToString(", ", "$serialName(", ")") {
            getElementName(it) + ": " + getElementDescriptor(it).serialName
        }
}
