/*
 * Wraps PackageManager lookups so callers pass one flag type and each call picks its path by SDK
 * level.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

@Suppress("DEPRECATION")
fun PackageManager.getPackageInfoCompat(
    packageName: String,
    flags: PackageInfoFlags = PackageInfoFlags.DEFAULT
): PackageInfo {
    // On SDK 33 and above only Api33 flags are accepted, below it only Legacy; a mismatch makes
    // require throw IllegalArgumentException before any lookup.
    return if (Build.VERSION.SDK_INT >= 33) {
        require(flags is PackageInfoFlags.Api33)
        getPackageInfo(packageName, flags.flagBits)
    } else {
        require(flags is PackageInfoFlags.Legacy)
        getPackageInfo(packageName, flags.flagBits)
    }
}

@Suppress("DEPRECATION")
fun PackageManager.queryIntentActivitiesCompat(
    intent: Intent,
    flags: ResolveInfoFlags = ResolveInfoFlags.DEFAULT
): List<ResolveInfo> {
    // Same SDK split and flag check as the package info lookup.
    return if (Build.VERSION.SDK_INT >= 33) {
        require(flags is ResolveInfoFlags.Api33)
        queryIntentActivities(intent, flags.flagBits)
    } else {
        require(flags is ResolveInfoFlags.Legacy)
        queryIntentActivities(intent, flags.flagBits)
    }
}
