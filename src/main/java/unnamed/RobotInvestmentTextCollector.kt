/*
 * Looks up a string for each received Int through the part and sets it as the trading options
 * text.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class RobotInvestmentTextCollector(
    private val part: RobotInvestmentPart,
    private val scope: CoroutineScope,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        part.tradingOptions.binding.optionText.text = part.getString(value)
    }
}
