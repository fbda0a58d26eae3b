/*
 * Resolves a ClassId to a descriptor by walking its package and nested-name segments through
 * member and inner-class scopes. findDescriptor does the walk, searching the module's resolution
 * anchor first when one exists. findClass narrows the result to a class. resolveClass turns a miss
 * into a not-found class, built from a list holding one zero per nesting level, which
 * OuterClassIdFunction and ZeroFunction produce.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation as LookupLocation
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name as PropertyName
import kotlin.reflect.jvm.internal.impl.resolve.ResolutionAnchorProviderKt.getResolutionAnchorIfAny

/**
 * Never returns null, because a missing class is replaced by what notFoundClasses builds. For
 * Outer.Inner the sequence is Outer.Inner and then Outer, and it ends when the outer id is null,
 * so the list is [0, 0].
 */
public fun ModuleDescriptor.resolveClass(
    classId: ClassId,
    notFoundClasses: NotFoundClasses,
): ClassDescriptor {
    val descriptor = findClass(classId)
    if (descriptor != null) return descriptor

    return notFoundClasses.getClass(
        classId,
        generateSequence(classId, OuterClassIdFunction::invoke)
            .map(ZeroFunction)
            .toList()
    )
}

public fun ModuleDescriptor.findClass(classId: ClassId): ClassDescriptor? {
    // The cast is needed because a single-segment name returns the first classifier found, which
    // may not be a class, and such results become null here.
    return findDescriptor(classId) as? ClassDescriptor
}

public fun ModuleDescriptor.findDescriptor(classId: ClassId): DeclarationDescriptor? {
    // With no anchor, only this module is searched. With an anchor, that anchor is searched first,
    // and this module only when it finds nothing.
    val fragment = getResolutionAnchorIfAny(this)
    return if (fragment == null) {
        val pkg = getPackage(classId.packageFqName)
        val segments = classId.relativeClassName.toUnsafe().pathSegments()
        val firstDescriptor = pkg.getMemberScope().getContributedClassifier(segments.first(), LookupLocation.FROM_DESERIALIZATION)

        // Each later segment is looked up in the previous class's inner-classes scope; once a step
        // gives null or a non-class, every later step gives null.
        segments
            .subList(1, segments.size)
            .fold<PropertyName, DeclarationDescriptor?>(firstDescriptor) { current, name ->
                if (current is ClassDescriptor) {
                    current.getUnsubstitutedInnerClassesScope().getContributedClassifier(name, LookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor
                } else {
                    null
                }
            }
    } else {
        val pkg = fragment.getPackage(classId.packageFqName)
        val segments = classId.relativeClassName.toUnsafe().pathSegments()
        val firstDescriptor = pkg.getMemberScope().getContributedClassifier(segments.first(), LookupLocation.FROM_DESERIALIZATION)

        val resolved =
            segments
                .subList(1, segments.size)
                .fold<PropertyName, DeclarationDescriptor?>(firstDescriptor) { current, name ->
                    if (current is ClassDescriptor) {
                        current.getUnsubstitutedInnerClassesScope().getContributedClassifier(name, LookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor
                    } else {
                        null
                    }
                }

        // Fall back to this module when the resolution anchor does not know the class
        resolved ?: run {
            val pkg = getPackage(classId.packageFqName)
            val segments = classId.relativeClassName.toUnsafe().pathSegments()
            val firstDescriptor = pkg.getMemberScope().getContributedClassifier(segments.first(), LookupLocation.FROM_DESERIALIZATION)

            segments
                .subList(1, segments.size)
                .fold<PropertyName, DeclarationDescriptor?>(firstDescriptor) { current, name ->
                    if (current is ClassDescriptor) {
                        current.getUnsubstitutedInnerClassesScope().getContributedClassifier(name, LookupLocation.FROM_DESERIALIZATION) as? ClassDescriptor
                    } else {
                        null
                    }
                }
        }
    }
}
