package unnamed

import android.net.Uri
import androidx.work.NetworkType

/**
 * Equality and hashing cover all eight fields. Both content delays default to -1.
 */
class NetworkConstraints(
    /** Constraint on the [NetworkType] to be met.  */
    val requiredNetworkType: NetworkType = NetworkType.NOT_REQUIRED,
    /** Constraint on the battery not being low.  */
    val batteryNotLow: Boolean = false,
    /** Constraint on the device charging.  */
    val requiresCharging: Boolean = false,
    /** Constraint on the device idle.  */
    val requiresDeviceIdle: Boolean = false,
    /** Constraint on minimum storage not being low.  */
    val requiresStorageNotLow: Boolean = false,
    /** Content uri trigger update delay.  */
    val triggerContentUpdateDelay: Long = -1,
    /** Content uri trigger maximum delay.  */
    val triggerMaxContentDelay: Long = -1,
    /** Content uri triggers.  */
    val contentUriTriggers: Set<ContentUriTrigger> = emptySet()
) {

    /**
     * A content URI trigger: the URI to monitor and whether its descendants are matched too.
     */
    class ContentUriTrigger(
        /** Flag for matching against descendants.  */
        val isTriggeredForDescendants: Boolean,
        /** Content URI.  */
        val uri: Uri
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The class check is exact, so an instance of a subclass is never equal to this one.
            if (other == null || javaClass != other.javaClass) return false
            val that = other as ContentUriTrigger
            if (if (uri == null) that.uri != null else uri != that.uri) return false
            return isTriggeredForDescendants == that.isTriggeredForDescendants
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + isTriggeredForDescendants.hashCode()
            return result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as NetworkConstraints
        return ((batteryNotLow == that.batteryNotLow
                && requiresCharging == that.requiresCharging)
                && requiresDeviceIdle == that.requiresDeviceIdle)
                && requiresStorageNotLow == that.requiresStorageNotLow
                && triggerContentUpdateDelay == that.triggerContentUpdateDelay
                && triggerMaxContentDelay == that.triggerMaxContentDelay
                && requiredNetworkType == that.requiredNetworkType
                && contentUriTriggers == that.contentUriTriggers
    }

    override fun hashCode(): Int {
        var result = requiredNetworkType.hashCode()
        // Each boolean adds 1 or 0, matching the field-by-field equals.
        result = 31 * result + if (batteryNotLow) 1 else 0
        result = 31 * result + if (requiresCharging) 1 else 0
        result = 31 * result + if (requiresDeviceIdle) 1 else 0
        result = 31 * result + if (requiresStorageNotLow) 1 else 0
        // The high 32 bits are folded into the low ones before toInt. For -1, ushr 32 gives
        // 0xFFFFFFFF and the xor gives 0xFFFFFFFF00000000, whose low half is 0, so the default
        // delay adds 0.
        result = 31 * result + (triggerContentUpdateDelay xor (triggerContentUpdateDelay ushr 32)).toInt()
        result = 31 * result + (triggerMaxContentDelay xor (triggerMaxContentDelay ushr 32)).toInt()
        // A Set's hash is the sum of its element hashes, so trigger order never matters. It
        // depends on ContentUriTrigger.hashCode agreeing with its equals.
        result = 31 * result + contentUriTriggers.hashCode()
        return result
    }

    /**
     * DEFAULT is one shared instance that equals any NetworkConstraints() built with no arguments.
     */
    companion object {
        /** Constraints with every default value.  */
        val DEFAULT = NetworkConstraints()
    }
}
