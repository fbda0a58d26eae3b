package unnamed

import kotlin.jvm.internal.Ref

class SkipListingVisitor(private val found: Ref.BooleanRef) : ClassFinderVisitor {
    override fun visitClass(classId: ClassId, source: SourceElement): ClassFinderAnnotationVisitor? {
        if (classId == KnownClassIds.target) found.element = true
        // Returning null skips annotation visiting; only the class id matters.
        return null
    }

    override fun visitEnd() {
    }
}
