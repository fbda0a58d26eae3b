/*
 * Finds serialized class data for the classes declared in one package fragment of Kotlin metadata.
 * The constructor indexes every class proto of the fragment once, keyed by the ClassId decoded
 * through the name resolver. Each lookup then pairs the matching proto with the shared resolver,
 * the metadata version and the source element reported for that id.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.PackageFragment as PackageFragmentProto
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as ProtoNameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder as ClassFinder
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt as ProtoNames

class ClassIndexResolver(
    proto: PackageFragmentProto,
    nameResolver: ProtoNameResolver,
    metadataVersion: BinaryVersion,
    classSource: ClassSourceLookup,
) : ClassFinder {
    val nameResolver: NameResolver = nameResolver
    val metadataVersion: BinaryVersion = metadataVersion
    val classSource: (ClassId) -> SourceElement = classSource
    /**
     * associateBy keeps the last proto when two of them resolve to the same ClassId.
     */
    val classIndex = proto.class_List.associateBy { ProtoNames.getClassId(this.nameResolver, it.fqName) }

    /**
     * Returns null for ids outside this fragment, and classSource is called only on a hit.
     */
    override fun findClassData(classId: ClassId): ClassData? =
        classIndex[classId]?.let { ClassData(nameResolver, it, metadataVersion, classSource(classId)) }
}
