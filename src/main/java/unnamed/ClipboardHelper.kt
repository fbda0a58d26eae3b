/*
 * Copies labelled plain text to the system clipboard; if the clipboard service cannot be obtained
 * from the context, the copy is silently skipped.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat.getSystemService

class ClipboardHelper(val context: Context) {

    fun copyToClipboard(label: String, text: String) {
        val clipboard = getSystemService(context, ClipboardManager::class.java)

        val clip = ClipData.newPlainText(label, text)
        clipboard?.setPrimaryClip(clip)
    }
}
