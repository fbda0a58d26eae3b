/*
 * Annotation visitor that sets the shared flag to true when it meets
 * java.lang.annotation.Repeatable; the caller reads the flag once visiting is over.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.SpecialJvmAnnotations as KnownClassIds
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as ClassFinderAnnotationVisitor
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationVisitor as ClassFinderVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId

import kotlin.jvm.internal.Ref

class SkipListingVisitor(private val found: Ref.BooleanRef) : ClassFinderVisitor {
    override fun visitAnnotation(classId: ClassId, source: SourceElement): ClassFinderAnnotationVisitor? {
        // The flag is only ever set, never cleared.
        if (classId == KnownClassIds.INSTANCE.getJAVA_LANG_ANNOTATION_REPEATABLE()) found.element = true
        // Returning null skips the annotation's arguments.
        return null
    }

    override fun visitEnd() {
    }
}
