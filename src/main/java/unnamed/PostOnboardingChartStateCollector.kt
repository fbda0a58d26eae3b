/*
 * Turns each emitted chart state into changes on the fragment's view binding. Idle loads the chart
 * and sets the first slide, and WaitForBet shows the up and down arrows. BetInProcess starts an
 * endless ValueAnimator and stores it on the fragment, and Finished shows the win or loss tag and
 * cancels that animator. The two final states show the closing slides. For every state, including
 * ones that match no branch, emit ends by calling fragment.onStateApplied on the main dispatcher,
 * so the fragment learns about a state only after its UI has been set.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.LinearInterpolator
import android.graphics.Typeface
import com.api.core.backend.repositories.user.models.common.CommonUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

class PostOnboardingChartStateCollector(
    private val scope: CoroutineScope,
    private val fragment: PostOnboardingChartFragmentBase
) : FlowCollector<PostOnboardingChartState> {
    // Read on every access, the view may be recreated while suspended
    private val binding get() = fragment.binding

    override suspend fun emit(value: PostOnboardingChartState) {
        when (value) {
            is PostOnboardingChartState.Idle -> {
                // Chart loading runs on BackgroundScope, so emit does not wait for it; the UI
                // below is applied only after awaitChartReady(fragment) returns.
                BackgroundScope.launch { fragment.loadPriceChart() }
                awaitChartReady(fragment)
                binding.title.setText(StringResourceIds.price_chart_title)
                binding.text.setText(StringResourceIds.price_chart_text)
                // ReadyToTryTradingApp makes the text clickable, so Idle turns that off again and
                // resets the other visibilities that later states change.
                binding.text.isClickable = false
                binding.nextButton.setOnClickListener { fragment.onNextClicked() }
                binding.nextButton.isEnabled = true
                binding.nextButton.alpha = 1f
                binding.priceTag.visibility = View.GONE
                binding.asset.visibility = View.VISIBLE
                binding.closeIcon.visibility = View.VISIBLE
                binding.nextButton.visibility = View.VISIBLE
                binding.upButton.visibility = View.GONE
                binding.downButton.visibility = View.GONE
                binding.nextButton.text = fragment.getString(StringResourceIds.next_text)
                binding.finishButton.visibility = View.GONE
                binding.backgroundIllustration.visibility = View.GONE
                binding.illustration.visibility = View.GONE
                binding.lineChart.visibility = View.VISIBLE
            }
            is PostOnboardingChartState.WaitForBet -> {
                binding.title.setText(StringResourceIds.right_direction_title)
                binding.text.setText(StringResourceIds.right_direction_text)
                // INVISIBLE, unlike GONE, keeps the button's layout space while the arrows are
                // shown.
                binding.nextButton.visibility = View.INVISIBLE
                binding.upButton.visibility = View.VISIBLE
                binding.downButton.visibility = View.VISIBLE
                // The flag passed to onArrowClicked is true for the up arrow and false for the
                // down arrow.
                binding.upButton.setOnClickListener { fragment.onArrowClicked(true) }
                binding.downButton.setOnClickListener { fragment.onArrowClicked(false) }
            }
            is PostOnboardingChartState.BetInProcess -> {
                binding.title.setText(StringResourceIds.wait_end_trading_text)
                binding.text.setText(StringResourceIds.wait_for_the_end_text)
                binding.nextButton.visibility = View.VISIBLE
                // The button stays disabled and half transparent until Finished enables it again
                // and restores full alpha.
                binding.nextButton.isEnabled = false
                binding.nextButton.alpha = 0.5f
                binding.upButton.visibility = View.GONE
                binding.downButton.visibility = View.GONE
                // The single-value animator is used only as a repeating per-frame ticker;
                // ChartAnimationUpdateListener does the drawing on each update.
                val animator = ValueAnimator.ofInt(0)
                // The drawn point starts at the chart's current price point and eases after it.
                val start = fragment.viewModel.postOnboardingChartPositionProvider.getPosition()
                // These are mutable boxes that the listener shares, seeded with the start point's
                // time and value.
                val prevX = Ref.LongRef().apply { element = start.timeMillis }
                val prevY = Ref.FloatRef().apply { element = start.value }
                animator.addUpdateListener(
                    ChartAnimationUpdateListener(fragment, prevX, prevY)
                )
                animator.interpolator = LinearInterpolator()
                // Each cycle lasts 60,000 ms, and a repeatCount of -1 (ValueAnimator.INFINITE)
                // keeps it running until Finished cancels it.
                animator.duration = 60_000
                animator.repeatCount = -1
                // The animator is kept on the fragment so that the Finished branch can reach it
                // and cancel it.
                fragment.chartAnimator = animator
                animator.start()
            }
            is PostOnboardingChartState.Finished -> {
                // hasWon picks the tag colour and text: the secondary colour with the won tag, or
                // red with the lost tag.
                if (value.hasWon) {
                    binding.title.setText(StringResourceIds.winning_title)
                    binding.text.setText(StringResourceIds.winning_text)
                    binding.priceTag.visibility = View.VISIBLE
                    binding.priceTag.backgroundTintList =
                        ColorStateList.valueOf(
                            fragment.getColorCompat(ColorIds.secondary)
                        )
                    binding.priceTag.setText(PriceTagStrings.won_price_tag)
                } else {
                    binding.title.setText(StringResourceIds.losing_title)
                    // The losing text is a format string that takes the app name as its argument.
                    binding.text.text = fragment.getString(
                        StringResourceIds.losing_text,
                        fragment.getString(AppStringIds.app_name)
                    )
                    binding.priceTag.visibility = View.VISIBLE
                    binding.priceTag.backgroundTintList =
                        ColorStateList.valueOf(
                            fragment.getColorCompat(ColorIds.red)
                        )
                    binding.priceTag.setText(PriceTagStrings.lost_price_tag)
                }
                binding.nextButton.isEnabled = true
                binding.nextButton.alpha = 1f
                // first() suspends until the provider's flow yields a value. Any category except
                // UserCategory.Other counts as known, and that flag is what the result button
                // passes on.
                val userCategory = fragment.firstTimeShownProvider.stateFlow.first()
                val isKnownCategory = userCategory != UserCategory.Other
                binding.nextButton.setOnClickListener { fragment.onResultNextClicked(isKnownCategory) }
                // The ?. skips cancel() when no animator was stored, for example when no
                // BetInProcess came before this state.
                fragment.chartAnimator?.cancel()
                fragment.chartAnimator = null
            }
            PostOnboardingChartState.ReadyToNavigateToPlatform -> {
                // The chart is hidden with INVISIBLE, so it keeps its place in the layout.
                binding.lineChart.visibility = View.INVISIBLE
                binding.nextButton.setText(StringResourceIds.start_trading)
                binding.nextButton.setOnClickListener { fragment.onNextClicked() }
                binding.priceTag.visibility = View.GONE
                binding.asset.visibility = View.GONE
                binding.closeIcon.visibility = View.GONE
                binding.title.setText(StringResourceIds.you_can_trade_now_title)
                binding.text.setText(StringResourceIds.you_can_trade_now_text)
                binding.illustration.visibility = View.VISIBLE
                binding.illustration.loadResource(OnboardingDrawableIds.post_onboarding_final_slide)
            }
            PostOnboardingChartState.ReadyToTryTradingApp -> {
                val user: CommonUser? = fragment.appData.userState.value
                // A missing user or a null email falls back to "", and that value feeds the
                // button, the formatted text and the highlight.
                val userEmail = user?.email ?: ""
                binding.lineChart.visibility = View.INVISIBLE
                binding.nextButton.text = fragment.getString(
                    StringResourceIds.try_platform,
                    fragment.getString(AppStringIds.platform_name)
                )
                binding.nextButton.setOnClickListener { fragment.onTryPlatformClicked(userEmail) }
                binding.finishButton.visibility = View.VISIBLE
                binding.finishButton.setOnClickListener { fragment.onFinishClicked() }
                binding.priceTag.visibility = View.GONE
                binding.asset.visibility = View.GONE
                binding.closeIcon.visibility = View.GONE
                binding.title.setText(StringResourceIds.get_new_experience_platform)
                // The format arguments go in this order: platform name, user email, app name.
                val fullText = fragment.getString(
                    StringResourceIds.sign_in_on_platform,
                    fragment.getString(AppStringIds.platform_name),
                    userEmail,
                    fragment.getString(AppStringIds.app_name)
                )
                // The email's occurrence in the full text is styled white and bold.
                val spannable = fragment.highlightText(
                    fullText,
                    listOf(
                        HighlightedText(
                            highlightingText = userEmail,
                            colorRes = ColorIds.white,
                            typefaceStyle = Typeface.BOLD
                        )
                    )
                )
                binding.text.text = spannable
                binding.text.isClickable = true
                // Tapping the text passes the same email to onEmailClicked.
                binding.text.setOnClickListener { fragment.onEmailClicked(userEmail) }
                binding.backgroundIllustration.visibility = View.VISIBLE
            }
            else -> {}
        }
        // This runs after every state, including the empty else branch, and the callback is
        // switched onto the main dispatcher.
        withContext(AppDispatchers.main) {
            fragment.onStateApplied(value)
        }
    }
}
