/*
 * A callback that receives a Java field together with its property descriptor.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as FieldMetadata

interface FieldVisitor {

    fun visitField(field: JavaField, descriptor: FieldMetadata)

    /**
     * A shared implementation for callers that need a visitor but no action on fields.
     */
    object NoOpFieldVisitor : FieldVisitor {
        override fun visitField(field: JavaField, descriptor: FieldMetadata) {}
    }
}
