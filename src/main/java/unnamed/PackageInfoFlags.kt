package unnamed

import android.content.pm.PackageManager
import android.os.Build

/**
 * The flags of a package lookup in the form the running SDK takes: PackageManager's
 * PackageInfoFlags from API 33 on, a plain Int below. DEFAULT is no flags, in the running SDK's form.
 */
sealed class PackageInfoFlags {
    class Api33(val flagBits: PackageManager.PackageInfoFlags) : PackageInfoFlags()

    class Legacy(val flagBits: Int) : PackageInfoFlags()

    companion object {
        val DEFAULT: PackageInfoFlags
            get() = if (Build.VERSION.SDK_INT >= 33) Api33(PackageManager.PackageInfoFlags.of(0)) else Legacy(0)
    }
}

/**
 * The flags of an intent-activities query, in the running SDK's form like [PackageInfoFlags].
 */
sealed class ResolveInfoFlags {
    class Api33(val flagBits: PackageManager.ResolveInfoFlags) : ResolveInfoFlags()

    class Legacy(val flagBits: Int) : ResolveInfoFlags()

    companion object {
        val DEFAULT: ResolveInfoFlags
            get() = if (Build.VERSION.SDK_INT >= 33) Api33(PackageManager.ResolveInfoFlags.of(0)) else Legacy(0)
    }
}
