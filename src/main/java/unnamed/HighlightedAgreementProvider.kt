package unnamed

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.inSpans

/**
 * Highlights the platform's name ([ResourceProvider.getPlatformName]) in the auth screens' titles,
 * in the platform's primary colour, and builds the agreement text whose links (the platform's and
 * the robot's terms and privacy policies, the public offer) run the given clicks.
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

    fun getHighlightedTextAgreementAndPrivacyRobot(
        onTermsAndConditionsClick: () -> Unit,
        onPrivacyPolicyClick: () -> Unit,
        onRobotTermsClick: () -> Unit,
        onRobotPrivacyClick: () -> Unit,
        onRobotSettlementTermsClick: () -> Unit,
    ): SpannedString {
        val terms = context.getString(R.string.agreement_terms)
        val privacy = context.getString(R.string.agreement_privacy)
        val links = listOf(
            terms to onTermsAndConditionsClick,
            privacy to onPrivacyPolicyClick,
            terms to onRobotTermsClick,
            privacy to onRobotPrivacyClick,
            context.getString(R.string.agreement_offer) to onRobotSettlementTermsClick,
        )
        // The text's %s marks, in order, where the links go.
        val parts = context.getString(R.string.agreement_text).split("%s")
        val builder = SpannableStringBuilder(parts[0])
        links.forEachIndexed { index, (label, onClick) ->
            builder.inSpans(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick()
            }) { append(label) }
            builder.append(parts.getOrElse(index + 1) { "" })
        }
        return SpannedString(builder)
    }
}
