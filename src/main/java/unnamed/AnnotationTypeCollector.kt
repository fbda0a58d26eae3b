/*
 * Adapts ClassIdentifier2 values to AbstractAnnotationTypeCollector: each override casts its
 * argument to ClassIdentifier2, class lookups go through DescriptorResolver, and argument values
 * are flattened by the companion's flatten.
 */
package unnamed

public class AnnotationTypeCollector(javaTypeEnhancementState: JavaTypeEnhancementState) :
    AbstractAnnotationTypeCollector(javaTypeEnhancementState) {

    override fun getClassDescriptor(t: kotlin.Any): AnnotationClass {
        // The cast throws ClassCastException for any other type, and in the overrides taking Any?
        // it also throws on null.
        t as ClassIdentifier2
        // The !! throws when the class cannot be resolved, whereas getAnnotationArguments falls
        // back to an empty list.
        return DescriptorResolver.resolveClass(t)!!
    }

    override fun getAnnotationArguments(t: kotlin.Any): kotlin.collections.Iterable<kotlin.Any?> {
        t as ClassIdentifier2
        return DescriptorResolver.resolveClass(t)?.getAnnotations() ?: emptyList()
    }

    override fun getDefaultType(t: kotlin.Any?): DefaultType? {
        t as ClassIdentifier2
        return t.getType()
    }

    // When isDefault is set, only the values stored under the special key are collected
    override fun collectValues(t: kotlin.Any?, isDefault: Boolean): ArrayList<kotlin.Any?> {
        t as ClassIdentifier2
        // With arguments specialKey → [A, B] and other → C, isDefault gives [A, B] and otherwise
        // [A, B, C].
        return t.getArguments().flatMapTo(ArrayList()) { (key, value) ->
            if (isDefault && key != SpecialKeys.specialKey) emptyList() else flatten(value)
        }
    }

    companion object {

        // Lists are flattened recursively; enum entries yield their identifier, anything else nothing
        private fun flatten(value: ValueHolder2): kotlin.collections.List<kotlin.Any?> {
            // Nested lists [[A], [B]] flatten to [A, B].
            return when (value) {
                is ListValue -> value.value.flatMap { flatten(it) }
                is EnumEntryValue -> listOf(value.entryName.identifier())
                else -> emptyList()
            }
        }
    }
}
