package unnamed

import java.util.Locale

/**
 * The amount with two decimals and a dot, as analytics events carry amounts: 1234.5 gives
 * "1234.50".
 */
fun Double.toFormattedString(): String = String.format(Locale.US, "%.2f", this)
