/*
 * Wraps a Java annotation with an optional name; a() builds an rd7 from the annotation.
 */
package unnamed

import java.lang.annotation.Annotation

internal class AnnotationWrapper(name: bs5?, internal val annotation: Annotation) :
    sd7(name), hc4 {
    override fun a(): rd7 = rd7(annotation)
}
