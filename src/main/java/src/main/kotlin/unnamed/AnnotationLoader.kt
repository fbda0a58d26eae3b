/*
 * Gathers annotations for fields, methods and method parameters into a shared map keyed by member
 * signature. A visit call builds the member's key and returns a visitor. The visitor passes each
 * annotation to the annotation storage, which adds it to a list. Member lists go into the map when
 * the visit ends, while parameter lists go in as soon as the parameter is seen.
 */
package unnamed

class AnnotationLoader(
    private val annotationStorage: AbstractAnnotationLoader<Any, Any>,
    private val annotationsBySignature: HashMap<MemberSignature, List<Any>>,
    private val kotlinClassFinder: KotlinClassFinder,
    unusedMap: HashMap<Any, Any>
) {

    fun visitField(name: PropertyName, desc: String): MemberAnnotationVisitor {
        // The field key is the name, "#" and the descriptor, so "count" with "I" gives "count#I".
        val signature: MemberSignature = MemberSignature(name.asString() + "#" + desc)
        return MemberAnnotationVisitor(signature)
    }

    fun visitMethod(name: PropertyName, desc: String): MethodAnnotationVisitor {
        val signature: String = MemberSignatures.methodSignature(name.asString(), desc)
        return MethodAnnotationVisitor(MemberSignature(signature))
    }

    /**
     * Each visitor owns its own list until visitEnd passes it to the map.
     */
    open inner class MemberAnnotationVisitor(val signature: MemberSignature) : KotlinClassFinder.MemberVisitor {
        val annotations: ArrayList<Any> = ArrayList()

        override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinClassFinder.AnnotationVisitor {
            return annotationStorage.loadAnnotation(classId, source, annotations)
        }

        override fun visitEnd() {
            // Only members with at least one annotation get a key. A second visit with the same
            // signature replaces the earlier list.
            if (annotations.isNotEmpty()) {
                annotationsBySignature.put(signature, annotations)
            }
        }
    }

    inner class MethodAnnotationVisitor(
        signature: MemberSignature
    ) : MemberAnnotationVisitor(signature) {

        fun visitParameterAnnotation(
            index: Int,
            classId: ClassId,
            source: SourceElement
        ): AnnotationArgumentCollector {
            // The parameter key is the method key plus "@" and the index, e.g. "<method key>@0"
            // for the first parameter.
            val param = MemberSignature((signature.signature + "@") + index)
            var result = annotationsBySignature[param]
            // An existing list is reused, so several annotations on one parameter collect into the
            // same list.
            if (result == null) {
                result = ArrayList()
                annotationsBySignature.put(param, result)
            }

            return annotationStorage.loadAnnotation(classId, source, result)
        }
    }
}
