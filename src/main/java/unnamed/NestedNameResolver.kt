package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor as TypeParameter

internal abstract class NestedNameResolver : TaggedDecoder<String>() {
    /**
     * This is final, so every tag comes from computeNestedName alone.
     */
    final override fun getTag(descriptor: TypeParameter, index: Int): String {
        return qualifiedName(descriptor, index)
    }

    abstract fun computeNestedName(descriptor: TypeParameter, index: Int): String

    private fun qualifiedName(descriptor: TypeParameter, index: Int): String {
        // Nested names are used as they are, without the parent tag.
        return computeNestedName(descriptor, index)
    }
}
