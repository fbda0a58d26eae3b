package unnamed

import android.content.Context

/** What the app reads about itself from its context: the installed version name. */
class ContextHelper(private val context: Context) {
    fun getInstalledVersionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
