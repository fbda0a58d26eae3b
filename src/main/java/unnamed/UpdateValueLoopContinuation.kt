/*
 * Refreshes the balance text about once a second, each pass waiting until loading emits true; the
 * loop never ends by itself and stops only when its coroutine is cancelled.
 */
package unnamed

import java.text.DecimalFormat
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.updateValueLoop(
    fragment: AssetParametersFragment,
    binding: ActiveRobotAssetParametersBinding
) {
    while (true) {
        fragment.loading.first { it }
        // Throws if the view model is null or of another type.
        val currentBalance = (fragment.viewModel!! as AssetParametersViewModel).balance.value.amount.toDouble()
        // One zero per integer digit, at most eight; the rest of the eight go to the fraction.
        var quantity = currentBalance.toInt().toString().map { '0' }.joinToString("")
        while (quantity.length > 8) {
            quantity = quantity.dropLast(1)
        }
        // Example: balance 1234.5678 gives pattern 0000.0000 and text 1234.5678.
        val fraction = CharArray(8 - quantity.length) { '0' }.joinToString("")
        val decimalNumber = DecimalFormat("$quantity.$fraction")
            .takeIf { !currentBalance.isNaN() }?.format(currentBalance)?.let(CommonUtils::convertArabicDigits)
        withContext(Dispatchers.Main) {
            binding.valueText.text = decimalNumber ?: "-"
        }
        delay(1.seconds)
    }
}
