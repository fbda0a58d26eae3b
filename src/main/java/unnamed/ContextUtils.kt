/*
 * Context extension helpers. They turn a string resource id or a literal into text, open an app's
 * store page with a web fallback, and read one entry from the application's manifest meta-data.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

/**
 * Only Int and String are accepted. Any other type throws IllegalStateException through error().
 */
fun Context.getStringFromSource(source: Any): String = when (source) {
    is Int -> getString(source)
    is String -> source
    else -> error("source type should be either Int or String.")
}

fun Context.openAppInStore(packageName: String) {
    // The market scheme is tried first, then the web page. If no activity resolves either intent,
    // the function returns and starts nothing.
    var intent: Intent? = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    intent!!.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    if (intent.resolveActivity(packageManager) == null) {
        intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    } else {
        startActivity(intent)
    }
}

/**
 * The lookup uses the flags-object overload on API 33 and above and the deprecated int overload
 * below that.
 */
fun Context.getMetaDataValue(str: String): String {
    val packageManager = this.packageManager
    val applicationInfo =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
        else @Suppress("DEPRECATION") packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    // Missing meta-data or a missing key yields the literal text "null" rather than an exception.
    return "${applicationInfo.metaData?.get(str)}"
}
