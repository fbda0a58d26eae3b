/*
 * Translates annotations into reflection type attributes: no annotations yield the shared empty
 * attributes, otherwise a single AnnotatedTypeAttribute wraps the whole set. The type constructor
 * and containing declaration are not consulted.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator as it9
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as kt9
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

object AnnotationsConverter : it9 {
    override fun toAttributes(annotations: Annotations, typeConstructor: TypeConstructor?, containingDeclaration: DeclarationDescriptor?): kt9 {
        // The jar's TypeAttributes has no Kotlin metadata: its companion is the Java field Companion.
        val companion: kt9.Companion = kt9.Companion
        return if (annotations.isEmpty()) companion.empty
        else companion.create(listOf(AnnotatedTypeAttribute(annotations)))
    }
}
