/*
 * Describes a deserialized declaration container that comes from a compiled JVM class rather than
 * from source, and gives it a readable label.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile as SourceFiles
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as BinaryClass
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerAbiStability as AbiStability
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedContainerSource as PresentableSource

internal class BinaryClassSource(
    val binaryClass: BinaryClass,
    abiStability: AbiStability
) : PresentableSource {
    /**
     * A binary class has no source file, so the library's NO_SOURCE_FILE marker is returned.
     */
    override fun getContainingFile(): SourceFiles {
        return SourceFiles.NO_SOURCE_FILE
    }

    /**
     * For example, a class id for a.b.C gives the label Class 'a.b.C'.
     */
    override fun getPresentableString() = "Class '${binaryClass.classId.asSingleFqName().asString()}'"

    override fun toString() = "${this::class.java.simpleName}: $binaryClass"
}
