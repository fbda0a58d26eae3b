package unnamed

import android.view.Gravity
import android.widget.Toast
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first

/** The post-onboarding chart under the name its state collector takes it by. */
typealias PostOnboardingChartFragmentBase = PostOnboardingChartFragment

/** Waits until the chart's price chart is loaded. */
suspend fun awaitChartReady(fragment: PostOnboardingChartFragment) {
    fragment.chartReady.first { it }
}

/** The demo deal's time on the chart is over: the chart stops following it. */
fun onBetTimeOver(fragment: PostOnboardingChartFragment) {
    fragment.chartAnimator?.cancel()
    fragment.chartAnimator = null
}

/** The price tags of the demo deal's result. */
object PriceTagStrings {
    val won_price_tag = R.string.won_price_tag
    val lost_price_tag = R.string.lost_price_tag
}

/** The onboarding's pictures. */
object OnboardingDrawableIds {
    val post_onboarding_final_slide = R.drawable.post_onboarding_final_slide
}

/** The dispatchers the screens' code hands work to. */
object AppDispatchers {
    val main = Dispatchers.Main
}

/** A short toast with [text], placed at [gravity] [yOffset] pixels from it; no icon or action here. */
fun Fragment.showToast(text: CharSequence, icon: Int?, action: (() -> Unit)?, gravity: Int, yOffset: Int) {
    Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).apply { setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, yOffset) }.show()
}
