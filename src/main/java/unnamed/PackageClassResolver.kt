/*
 * Finds serialized class data by asking the provider for each package fragment of the class's
 * package, keeping only deserialized fragments and taking the first non-null result from their own
 * class data finders.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder as ClassResolver
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragment

class PackageClassResolver(
    val packageFragmentProvider: PackageFragmentProvider
) : ClassResolver {

    /**
     * Fragment order decides which match wins; the result is null when no fragment knows the
     * class.
     */
    override fun findClassData(classId: ClassId): ClassData? =
        packageFragmentProvider.getPackageFragments(classId.packageFqName)
            .filterIsInstance<DeserializedPackageFragment>()
            .firstNotNullOfOrNull { fragment -> fragment.classDataFinder.findClassData(classId) }
}
