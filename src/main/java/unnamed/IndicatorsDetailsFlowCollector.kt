/*
 * Fills an indicator details bottom sheet from a stream of descriptors while the lifecycle is at
 * least minState. collect restarts collection each time the owner re-enters minState and cancels
 * it when the owner drops below that state. Each emitted descriptor is rendered onto the
 * fragment's binding. Rendering rewrites the title, icon, illustration, captions, introduction and
 * button visibility, with extra branches for the "summary" and "indicator_ai" keys.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class IndicatorsDetailsFlowCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<IndicatorDescriptor>,
    private val fragment: IndicatorsDetailsBottomSheetDialogFragment
) {

    suspend fun collect() {
        // repeatOnLifecycle returns only once the owner is destroyed, so collect suspends its
        // caller until then.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { render(it) }
        }
    }

    private fun render(item: IndicatorDescriptor) {
        // The details view wrapper is rebuilt on each render from the fragment's current binding.
        val views = IndicatorDetailsViews(fragment.binding.indicatorDetailsView).binding
        val context = views.root.context
        // Each title argument is itself a string resource and is resolved before it is formatted
        // into titleRes.
        views.title.text = if (item.titleArgs.isNotEmpty()) {
            context.getString(item.titleRes, *item.titleArgs.map { context.getString(it) }.toTypedArray())
        } else {
            context.getString(item.titleRes)
        }

        // Both "summary" and "indicator_ai" count as week-insight items: they show the bottom
        // card, fade in the illustration over a placeholder and never show the lock icon.
        val isWeekInsight = item.indicatorKey == "summary" || item.indicatorKey == "indicator_ai"
        views.indicatorDetailsBottomCard.visibility = if (isWeekInsight) View.VISIBLE else View.GONE
        // For "summary", the file name in iconUrl is swapped, so a/b/x.png becomes
        // a/b/signal_true.png.
        views.indicatorDetailsIcon.loadImageDefault(
            if (item.indicatorKey == "summary") item.iconUrl.substringBeforeLast('/') + "/signal_true.png" else item.iconUrl
        )
        if (item.indicatorKey == "indicator_ai") {
            views.indicatorDetailsIcon.setBackgroundResource(R.drawable.transparent_bg)
        }
        val defPlaceholder =
            if (item.indicatorKey == "summary") R.drawable.ic_indicators_summary_details_placeholder
            else R.drawable.ai_indicator_details_placeholder
        if (isWeekInsight) {
            views.indicatorDetailsPageIllustration.loadWithFadeIn(item.illustrationUrl, defPlaceholder)
        } else {
            views.indicatorDetailsPageIllustration.loadUrl(item.illustrationUrl)
        }

        views.indicatorDetailsLockIcon.visibility =
            if (item.isLocked && !isWeekInsight) View.VISIBLE else View.GONE

        // Clearing first keeps captions from a previous emission from piling up.
        views.captionsContainer.removeAllViews()
        item.captions.forEach { caption ->
            val captionBinding = SummaryCaptionBinding.inflate(
                LayoutInflater.from(views.captionsContainer.context),
                views.captionsContainer
            )
            captionBinding.body.text = context.getString(caption.textRes)
            views.captionsContainer.addView(captionBinding.root)
        }

        // When introductionRes is null, the previous introduction text stays in place.
        item.introductionRes?.let { intro ->
            views.introduction.text = if (item.introductionArgs.isNotEmpty()) {
                context.getString(intro, *item.introductionArgs.map { context.getString(it) }.toTypedArray())
            } else {
                context.getString(intro)
            }
        }

        if (item.indicatorKey == "indicator_ai") {
            views.indicatorDetailsBottomCardDescriptionThird.visibility = View.GONE
            views.content.text = context.getString(R.string.ai_strategy_moving_averages)
            views.content2.text = context.getString(R.string.ai_strategy_technical_indicators)
        }

        // The two buttons are complementary: a locked item shows only the activation button, and
        // an unlocked one shows only the selection button.
        fragment.binding.indicatorDetailsSelectionButton.visibility =
            if (item.isLocked) View.INVISIBLE else View.VISIBLE
        fragment.binding.indicatorDetailsActivationButton.visibility =
            if (!item.isLocked) View.INVISIBLE else View.VISIBLE
        // callbackComponent must be non-null and a StubGameViewState only for "summary", because
        // for other keys the && short-circuits before the cast.
        fragment.binding.indicatorDetailsActivationButton.setText(
            if (item.indicatorKey == "summary" &&
                (fragment.callbackComponent!! as StubGameViewState).isUnlocked.value
            ) R.string.unlock_btn
            else R.string.activate_text
        )
    }
}
