/*
 * Holds a version number with a pre-release flag, building on BinaryVersion. CURRENT is fixed at
 * 1.9.0, and NEXT_MAJOR is derived from it. isCompatibleWith decides whether this version falls
 * under the bound that the current version can read.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion as BaseVersion

class VersionNumber(vararg versionArray: Int, val isPreRelease: Boolean) : BaseVersion(*versionArray) {
    constructor(vararg numbers: Int) : this(*numbers, isPreRelease = false)

    companion object {
        @JvmField
        val CURRENT = VersionNumber(1, 9, 0)

        @JvmField
        val NEXT_MAJOR = run {
            val minor = CURRENT.minor
            val major = CURRENT.major
            val isReleased = major == 1 && minor == 9

            if (isReleased) VersionNumber(2, 0, 0)
            else VersionNumber(major, minor + 1, 0)
        }

        init {
            // Empty version; the instance is not kept
            VersionNumber()
        }
    }
    /**
     * Returns `true` if this version can read metadata of [metadataVersionFromLanguageVersion].
     * Important: this function is not symmetric.
     */
    fun isCompatibleWith(metadataVersionFromLanguageVersion: VersionNumber): Boolean {
        // 2.0 is always compatible while the current version is 1.8
        if (major == 2 && minor == 0 && CURRENT.major == 1 && CURRENT.minor == 8) return true

        // The bound is CURRENT for a pre-release version and NEXT_MAJOR otherwise. The argument
        // replaces the bound when it is not lower. For example, an argument of 1.5 keeps the bound
        // at 2.0, while 2.3 raises it to 2.3.
        val currentVersion = CURRENT.let {
            val boundVersion = if (isPreRelease) it else NEXT_MAJOR
            if (metadataVersionFromLanguageVersion.major < boundVersion.major || metadataVersionFromLanguageVersion.major == boundVersion.major && metadataVersionFromLanguageVersion.minor < boundVersion.minor)
                boundVersion else metadataVersionFromLanguageVersion
        }
        // Version 1.0 and every 0.x are rejected. Otherwise this version must not exceed the
        // bound, comparing major first and then minor. Against a bound of 2.0, version 1.9 passes
        // and 2.1 fails.
        return (major != 1 || minor != 0) && major != 0 && (major <= currentVersion.major && (major < currentVersion.major || minor <= currentVersion.minor))
    }
}
