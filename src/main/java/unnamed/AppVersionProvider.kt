package unnamed

import android.content.Context

/** The installed app's version name, read once App has initialized it; empty until then. */
class AppVersionProvider {
    @Volatile
    private var version = ""

    fun initialize(context: Context) {
        version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    }

    fun currentVersion(): String = version
}
