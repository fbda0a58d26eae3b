/*
 * Builds an OkHttpClient whose disk cache lives in image_cache under the app cache directory,
 * sized from the volume that holds it.
 */
package unnamed

import android.os.StatFs
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

class ImageCacheClientProvider(
    private val contextHolder: ContextHolder
) : Function0<OkHttpClient> {
    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        val applicationContext = contextHolder.baseContext.applicationContext
        val cacheDir = File(applicationContext.cacheDir, "image_cache")
        cacheDir.mkdirs()

        val defaultSize = 10 * 1024 * 1024L

        // 2% of the disk, kept between 10 MiB and 250 MiB
        val cacheSize = try {
            // For example, a 64 GiB volume gives 1.28 GiB, capped at 250 MiB, while a 256 MiB
            // volume gives 5.12 MiB, raised to 10 MiB.
            val statFs = StatFs(cacheDir.absolutePath)
            val percentage = 0.02
            (statFs.blockCountLong * percentage * statFs.blockSizeLong)
                .toLong()
                .coerceIn(defaultSize, 250 * 1024 * 1024L)
        } catch (e: Exception) {
            // Any failure reading the volume stats falls back to 10 MiB.
            defaultSize
        }

        val cache = Cache(cacheDir, cacheSize)
        builder.cache(cache)

        return builder.build()
    }
}
