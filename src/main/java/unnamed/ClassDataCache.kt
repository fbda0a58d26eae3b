/*
 * Holds a class resolver and a class finder next to a concurrent map from class ids to member
 * scopes, which the class itself never reads or fills.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver as ClassResolver
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClassFinder as ClassLoaderFinder
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class ClassDataCache(
    val resolver: ClassResolver,
    val kotlinClassFinder: ClassLoaderFinder
) {
    val cache = ConcurrentHashMap<ClassId, MemberScope>()
}
