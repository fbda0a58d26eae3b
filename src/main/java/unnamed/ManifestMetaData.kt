package unnamed

import android.content.Context

/**
 * Reads the application's <meta-data> values from the manifest (SDK keys); a missing key gives
 * the text "null", as [getMetaDataValue] does.
 */
object ManifestMetaData {
    @JvmStatic
    fun getString(context: Context, key: String): String = context.getMetaDataValue(key)
}
