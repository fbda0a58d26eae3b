/*
 * Renders each emitted BetConfirmParams into the fragment's binding. It fills the title, amount,
 * duration, strategy and indicator rows, then rebinds the confirm button and one-click switch to
 * that value. Fields that are null keep whatever an earlier emit put there.
 */
package unnamed

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

internal class BetConfirmStateRenderer(
    private val scope: CoroutineScope,
    private val fragment: BetConfirmBottomSheetDialogFragment,
) : FlowCollector<BetConfirmParams> {
    override suspend fun emit(value: BetConfirmParams) = with(fragment) {
        binding.run {
            // When both icon fields are set, the URL load starts first and the resource load below
            // runs after it.
            value.titleIconUrl?.let {
                titleImage.loadUrl(it)
            }
            value.titleIconId?.let {
                titleImage.loadResource(it)
            }

            titleText.apply {
                value.titleTextStr?.let { str ->
                    val percent = value.titleTextPercent ?: run { text = str; return@let }
                    text = SpannableStringBuilder().apply {
                        append(str)
                        append(" ")
                        append(SpannableString(percent).apply {
                            setSpan(
                                ForegroundColorSpan(resolveColor(R.color.primary)),
                                0,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        })
                    }
                }

                // Runs after the string branch, so a resource id wins when both are present.
                value.titleTextId?.let {
                    text = getString(it)
                }
            }
            amountBlock.run {
                title.setText(StringResourceIds.initial_amount_title)
                this.value.text = value.amount
            }
            durationBlock.run {
                title.setText(StringResourceIds.duration_title)
                // betDuration is shown as MM:SS (HH:MM:SS from an hour), e.g. 90 s as 01:30.
                this.value.text = formatDuration(value.betDuration.inWholeMilliseconds, requireContext())
            }
            strategyBlock.run {
                title.setText(StringResourceIds.strategy_text)
                value.strategy?.let {
                    // Turns the enum name into sentence case, e.g. a name AGGRESSIVE becomes
                    // Aggressive.
                    this.value.text = it.strategy.name.lowercase().replaceFirstChar(Char::titlecase)
                }
            }
            indicatorBlock.run {
                title.setText(StringResourceIds.indicator_title)

                // Two indicator names get fixed texts, the AI one formatted with the alternate app
                // name; any other uses the indicator's own title resource.
                value.indicator.let { indicator ->
                    this.value.text = when (indicator.name) {
                        "summary" -> getString(StringResourceIds.current_investment_summary_indicator)
                        "indicator_ai" -> getString(StringResourceIds.robot_ai_title, getString(AppStringIds.app_name_alt))
                        else -> getString(indicator.title)
                    }
                }

                divider.isVisible = false
            }
            // Replaced on each emit, so a tap confirms the latest value.
            confirmButton.setOnClickListener {
                onConfirmClick(value)
            }
            dealsBlock.run {
                title.setText(StringResourceIds.one_click_deals_text)
                subtitle.setText(StringResourceIds.open_deals_without_confirm)
                // The listener is detached while isChecked is set so restoring the saved value
                // does not fire it, then reattached bound to this value.
                switch.setOnCheckedChangeListener(null)
                switch.isChecked = value.oneClickDealsEnabled
                switch.setOnCheckedChangeListener(OneClickDealsCheckedListener(fragment, value))
            }
        }
    }
}
