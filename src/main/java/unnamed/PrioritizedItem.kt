/*
 * Base for items ordered by severity: compareTo validates both items, then compares the ERROR
 * level with itself, which gives 0, so resolveTie runs and 0 is returned.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue as Severity

abstract class PrioritizedItem : Comparable<PrioritizedItem> {

    abstract fun validate()

    abstract fun resolveTie()

    final override fun compareTo(other: PrioritizedItem): Int {
        validate()
        val severity = Severity.ERROR
        other.validate()
        val result = severity.compareTo(severity)
        if (result == 0) {
            resolveTie()
        }
        return result
    }
}
