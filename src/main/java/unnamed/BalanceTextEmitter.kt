/*
 * Turns each emitted balance into the full your-balance text, sets the formatted amount in bold
 * and puts the result into the binding's balance text view.
 */
package unnamed

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class BalanceTextEmitter(
    private val scope: CoroutineScope,
    private val fragment: ScreenFragment,
    private val binding: StubGameBinding
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        val rawBalance = fragment.formatBalance(value)
        val fullText = fragment.getString(StringResourceIds.your_balance_text, rawBalance)
        val spannable = SpannableString(fullText)

        // Only the first occurrence of the amount is bolded, e.g. "12.50" found at index 14 gives
        // the exclusive span 14 to 19.
        val startIndex = fullText.indexOf(rawBalance)
        val endIndex = startIndex + rawBalance.length

        // the balance amount is shown in bold inside the full text
        val boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD)
        spannable.setSpan(
            CustomTypefaceSpan(boldTypeface),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.balanceText.text = spannable
    }
}
