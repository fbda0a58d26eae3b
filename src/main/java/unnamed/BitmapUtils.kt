/*
 * Bitmap helpers report a bitmap's byte size, estimating it when the platform call throws, default
 * a missing config and detect hardware configs; other helpers wrap byte arrays and map task
 * success to true.
 */
package unnamed

import android.graphics.Bitmap
import android.os.Build
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.nio.ByteBuffer

val NO_DECISION = NamedSymbol("NO_DECISION")

fun bufferContentOf(content: ByteArray): BufferContent =
    BufferContent(ByteBuffer.wrap(content, 0, content.size))

val Bitmap.allocationByteCountCompat: Int
    get() {
        // Recycled bitmaps fail fast with IllegalStateException.
        check(!isRecycled) {
            "Cannot obtain size for recycled bitmap: $this [$width x $height] + $config"
        }
        return try {
            allocationByteCount
        } catch (e: Exception) {
            // Estimate from the pixel count and the bytes per pixel of the config
            width * height * when (val bitmapConfig = config) {
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                else -> if (Build.VERSION.SDK_INT >= 26 && bitmapConfig == Bitmap.Config.RGBA_F16) 8 else 4
            }
        }
    }

val Bitmap.safeConfig: Bitmap.Config
    get() = config ?: Bitmap.Config.ARGB_8888

fun ValueProvider.getValue(p: DelegatedProperty): Any = invoke()

/**
 * Checks the API level first because HARDWARE exists only from API 26.
 */
val Bitmap.Config.isHardware: Boolean
    get() = Build.VERSION.SDK_INT >= 26 && this == Bitmap.Config.HARDWARE

object Method : SuccessContinuation<Void?, Boolean> {
    override fun then(v: Void?): Task<Boolean> = Tasks.forResult(true)
}
