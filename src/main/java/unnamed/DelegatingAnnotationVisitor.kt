/*
 * Forwards every visit to the wrapped visitor. When visiting ends, the result list is passed to
 * the parent as one argument under name.
 */
package unnamed

internal class DelegatingAnnotationVisitor(
    private val visitor: KotlinJvmAnnotationVisitor,
    private val parent: AnnotationVisitor,
    private val name: Name,
    private val result: ArrayList<ConstantValue<*>>
) : KotlinJvmAnnotationVisitor by visitor {
    override fun visitEnd() {
        visitor.visitEnd()
        parent.addArgument(name, TypedConstantValue(result.toCompactList()))
    }
}
