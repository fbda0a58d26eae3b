/*
 * While the owner is at least in the given lifecycle state, rewrites the indicator text for each
 * descriptor the flow emits. The chosen label fills the selected-indicator template and is also
 * passed as the white highlighted span, so the two strings must match for the highlight to be
 * found.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class RobotInvestmentIndicatorLauncher(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<IndicatorDescriptor>,
    private val view: RobotCurrentInvestmentBinding,
    private val fragment: RobotInvestmentPart
) {
    suspend fun launch() {
        owner.repeatOnLifecycle(state) {
            flow
                .collect {
                    view.indicatorText.text = fragment.highlightText(
                        fragment.getString(
                            StringResourceIds.selected_indicator_text,
                            if (it.name == "summary") {
                                fragment.getString(StringResourceIds.current_investment_summary_indicator)
                            } else {
                                fragment.getString(it.title)
                            }
                        ),
                        listOf(
                            HighlightedText(
                                if (it.name == "summary") {
                                    fragment.getString(StringResourceIds.current_investment_summary_indicator)
                                } else {
                                    fragment.getString(it.title)
                                },
                                R.color.white,
                                false
                            )
                        )
                    )
                }
        }
    }
}
