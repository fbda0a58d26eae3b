package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities as MemberVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility as MemberVisibility

/**
 * A reflection visibility named "protected_and_package" that is displayed as protected and
 * normalizes to plain Protected.
 */
object ProtectedAndPackageVisibility : MemberVisibility("protected_and_package", true) {
    /**
     * Equal gives 0, Internal is incomparable (null), Private or PrivateToThis rank lower (1), and
     * any other visibility ranks higher (-1).
     */
    override fun compareTo(visibility: MemberVisibility) = when {
        this == visibility -> 0
        visibility === MemberVisibilities.Internal.INSTANCE -> null
        visibility === MemberVisibilities.Private.INSTANCE || visibility === MemberVisibilities.PrivateToThis.INSTANCE -> 1
        else -> -1
    }


    override fun getInternalDisplayName(): String = "protected/*protected and package*/"

    override fun normalize(): MemberVisibility = MemberVisibilities.Protected.INSTANCE
}
