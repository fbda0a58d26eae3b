package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/**
 * The pages of the paywall pager, each with its position, its title and the background colours
 * its page change animates between; the selection starts on AI_CIRCLE.
 */
enum class PageChange(val position: Int, @StringRes val titleRes: Int, val backgroundColorResIds: PaywallBackgroundColors) {
    AI_CIRCLE(0, R.string.paywall_ai_circle_title, PaywallBackgroundColors(R.color.paywall_ai_circle_background, R.color.paywall_ai_circle_background))
}

/** A paywall page's background colour and the colour of the page before it. */
data class PaywallBackgroundColors(@ColorRes val current: Int, @ColorRes val previous: Int)
