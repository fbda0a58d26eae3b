package unnamed

/**
 * Never returns null. A class that cannot be found is replaced by one from notFoundClasses.
 */
public fun ModuleDescriptor.resolveClass(
    classId: ClassId,
    notFoundClasses: NotFoundClasses,
): ClassDescriptor {
    val descriptor = findClass(classId)
    if (descriptor != null) return descriptor

    return notFoundClasses.getClass(
        classId,
        generateSequence(classId, OuterClassIdFunction)
            .map(ZeroFunction)
            .toList()
    )
}

public fun ModuleDescriptor.findClass(classId: ClassId): ClassDescriptor? {
    // Null when nothing is found or the result is not a ClassDescriptor.
    return findDescriptor(classId) as? ClassDescriptor
}

public fun ModuleDescriptor.findDescriptor(classId: ClassId): DeclarationDescriptor? {
    // Without a resolution anchor, only this module's package is searched.
    val fragment = getCapability(ResolutionAnchors.CAPABILITY)?.resolutionAnchor()
    return if (fragment == null) {
        val pkg = getPackage(classId.packageFqName)
        val segments = classId.relativeClassName.unsafeName.pathSegments()
        // A relative name such as Outer.Inner is looked up as Outer in the package, then Inner in
        // Outer's inner classes.
        val firstDescriptor = pkg.memberScope().getContributedClassifier(segments.first(), LookupLocation.FROM_DESERIALIZATION)

        segments
            .subList(1, segments.size)
            .fold<PropertyName, DeclarationDescriptor?>(firstDescriptor) { current, name ->
                if (current is ClassDescriptor) {
                    // Any miss or non-class along the path makes the whole result null.
                    current.innerClassesScope().getContributedClassifier(name, LookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor
                } else {
                    null
                }
            }
    } else {
        val pkg = fragment.getPackage(classId.packageFqName)
        val segments = classId.relativeClassName.unsafeName.pathSegments()
        val firstDescriptor = pkg.memberScope().getContributedClassifier(segments.first(), LookupLocation.FROM_DESERIALIZATION)

        val resolved =
            segments
                .subList(1, segments.size)
                .fold<PropertyName, DeclarationDescriptor?>(firstDescriptor) { current, name ->
                    if (current is ClassDescriptor) {
                        current.innerClassesScope().getContributedClassifier(name, LookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor
                    } else {
                        null
                    }
                }

        // Fall back to this module when the resolution anchor does not know the class
        resolved ?: run {
            val pkg = getPackage(classId.packageFqName)
            val segments = classId.relativeClassName.unsafeName.pathSegments()
            val firstDescriptor = pkg.memberScope().getContributedClassifier(segments.first(), LookupLocation.FROM_DESERIALIZATION)

            segments
                .subList(1, segments.size)
                .fold<PropertyName, DeclarationDescriptor?>(firstDescriptor) { current, name ->
                    if (current is ClassDescriptor) {
                        current.innerClassesScope().getContributedClassifier(name, LookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor
                    } else {
                        null
                    }
                }
        }
    }
}
