/*
 * Holds a collection of annotation descriptors that can be searched by fully qualified name.
 * hasAnnotation asks findAnnotation, which by default scans the entries in order, and EMPTY
 * answers every query with nothing.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName

interface Annotations : Iterable<AnnotationDescriptor> {

    fun hasAnnotation(fqName: FqName): Boolean = findAnnotation(fqName) != null

    fun isEmpty(): Boolean

    /**
     * Returns the first match, so when names repeat the later entries are never found.
     */
    fun findAnnotation(fqName: FqName): AnnotationDescriptor? = firstOrNull { it.fqName == fqName }

    companion object {
        val EMPTY: Annotations = object : Annotations {

            override fun findAnnotation(fqName: FqName): AnnotationDescriptor? = null

            override fun isEmpty(): Boolean = true

            override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()

            override fun toString() = "EMPTY"
        }
    }
}
