/*
 * Text helpers for views. One formats a millisecond duration as a pluralized day count or as a
 * two-digit clock string. Another marks regex matches in a text with clickable, styled spans.
 * There is also a helper that turns on link clicks for a TextView and one that launches a
 * countdown in a lifecycle scope.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope

import java.text.DecimalFormat
import java.text.Format
import java.util.regex.Pattern

import kotlinx.coroutines.launch

/**
 * Trace: 3,725,000 ms gives 5 s, 2 min, 1 h and 0 days, so the result is "01:" followed by
 * formatClock(2, 5). Any nonzero day count returns only the plural day label: 90,000,000 ms is 25
 * h, so it shows 1 day and drops the remaining hour.
 */
fun formatDuration(millis: Long, context: Context): String {
    val seconds = millis / 1000 % 60
    val minutes = millis / 1000 / 60 % 60
    val hours = millis / 1000 / 60 / 60 % 24
    val days = millis / 1000 / 3600 / 24
    val sb = StringBuilder()
    val df: Format = DecimalFormat("00")
    return when {
        days != 0L -> context.resources.getQuantityString(R.plurals.label_days, days.toInt(), days.toInt())
        hours != 0L -> {
            // Only the minutes:seconds part goes through formatClock's digit conversion; the hours
            // prefix is appended as DecimalFormat produced it.
            sb.append(df.format(hours)).append(":")
            sb.append(formatClock(minutes.toInt(), seconds.toInt()))
            sb.toString()
        }
        else -> {
            sb.append(formatClock(minutes.toInt(), seconds.toInt()))
            sb.toString()
        }
    }
}

fun BaseFragment.highlightText(
    text: String,
    highlightParams: List<HighlightedText>,
): SpannableString = applyHighlights(text, highlightParams, requireContext())

fun applyHighlights(
    text: CharSequence,
    highlightParams: List<HighlightedText>,
    context: Context,
): SpannableString {
    val spannableText = SpannableString(text)
    for (highlightedText in highlightParams) {
        // A local factory gives each match its own span object, bound to the current
        // highlightedText.
        fun clickableSpan(): ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // The click action runs only while the view is pressed, but a redraw is posted in
                // either case.
                if (textView.isPressed) highlightedText.onClickAction.invoke(textView)
                textView.postInvalidate()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(context, highlightedText.colorRes)
                ds.isUnderlineText = highlightedText.needToUnderlineText
                highlightedText.typefaceStyle?.let {
                    // The style number is applied to the default font family, since the family
                    // argument is null.
                    ds.typeface = Typeface.create(null as Typeface?, it.toInt())
                }
            }
        }

        // highlightingText is compiled as a regex, so its special characters act as pattern
        // syntax. Each match it finds gets its own span, and later entries may add spans over
        // ranges that earlier entries already cover.
        val matcher = Pattern.compile(highlightedText.highlightingText).matcher(spannableText)
        while (matcher.find()) {
            spannableText.setSpan(
                clickableSpan(),
                matcher.start(),
                matcher.end(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return spannableText
}

/**
 * Pads each value to at least two digits before the digit conversion, e.g. (2, 5) gives "02:05"
 * and (125, 0) gives "125:00".
 */
fun formatClock(minutes: Int, seconds: Int): String {
    val df: Format = DecimalFormat("00")
    return CommonUtils.convertArabicDigits("${df.format(minutes)}:${df.format(seconds)}")
}

fun TextView.setTextWithLinks(text: SpannedString) {
    setText(text)
    // LinkMovementMethod is what lets the ClickableSpans set by applyHighlights receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.startCountdownTimer(
    coroutineScope: LifecycleCoroutineScope,
    hoursSingularRes: Int? = null,
    minutePluralRes: Int? = null,
    secondSingularRes: Int? = null,
    secondPluralRes: Int? = null,
) {
    // The timer runs in timerContext and is cancelled together with the lifecycle scope.
    coroutineScope.launch(CoroutineContexts.timerContext) {
        startTimer(
            hoursSingularRes,
            minutePluralRes,
            secondSingularRes,
            secondPluralRes,
        )
    }
}
