package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

/**
 * Highlights the platform's name ([ResourceProvider.getPlatformName]) in the auth screens' titles,
 * in the platform's primary colour.
 */
class HighlightedAgreementProvider(
    private val context: Context,
    private val resourceProvider: ResourceProvider,
) {
    fun highlight(text: String): CharSequence {
        val name = resourceProvider.getPlatformName()
        val spannable = SpannableString(text)
        if (name.isEmpty()) return spannable
        val color = ContextCompat.getColor(context, resourceProvider.getPrimaryColor())
        var start = text.indexOf(name)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(name, start + name.length)
        }
        return spannable
    }
}
