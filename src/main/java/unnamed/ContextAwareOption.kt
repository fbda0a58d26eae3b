/*
 * Binds a currency radio group, with enabled fixed to true.
 */
package unnamed

import android.content.Context

class ContextAwareOption(context: Context) : CurrencyRadioGroupBinder(context) {

    val enabled: Boolean = true
}
