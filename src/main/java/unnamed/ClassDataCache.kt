package unnamed

import java.util.concurrent.ConcurrentHashMap

class ClassDataCache(
    val resolver: ClassResolver,
    val kotlinClassFinder: ClassLoaderFinder
) {
    /**
     * A concurrent map, so several threads can read and fill it without extra locking.
     */
    val cache = ConcurrentHashMap<ClassId, MemberScope>()
}
