/*
 * Ignores the class id and returns the holder's source, or NO_SOURCE if null.
 */
package unnamed

class SourceDescriptorLookup(private val state: SourceDescriptorHolder) :
    (ClassId) -> SourceDescriptor {
    override fun invoke(classId: ClassId) = state.source ?: SourceDescriptors.NO_SOURCE
}
