/*
 * Collects annotations for one binary class by visiting its members with an AnnotationLoader that
 * is given the first two maps. All three maps are then wrapped as MemberAnnotations, and the third
 * map is passed on exactly as created.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class ClassAnnotationCollector(
    val loader: AbstractAnnotationLoader<Any, Any>,
) : Lambda<Any?>(1), Function1<Any, Any?> {
    
    override fun invoke(kotlinClass: Any): Any {
        with(kotlinClass as BinaryClass) {
            val map = HashMap<Any?, Any?>()
            val memory = HashMap<Any?, Any?>()
            val stack = HashMap<Any?, Any?>()
            visitMembers(
                AnnotationLoader(this@ClassAnnotationCollector.loader, map, this, memory)
            )
            return AbstractAnnotationLoader.MemberAnnotations(map, memory, stack)
        }
    }
}
