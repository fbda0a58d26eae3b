package unnamed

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
     * Built eagerly at construction. With duplicate ClassIds, associateBy keeps the last entry.
     */
    val classIndex = proto.classList.associateBy { ProtoNames.getClassId(this.nameResolver, it.fqName) }

    /**
     * Unknown ids return null, and classSource is called only on a hit.
     */
    override fun findClass(classId: ClassId): ClassData? =
        classIndex[classId]?.let { ClassData(nameResolver, it, metadataVersion, classSource(classId)) }
}
