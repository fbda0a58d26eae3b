/*
 * Resolves the disabled text color once, at construction, from the context's resources.
 */
package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

class DisabledTextColorProvider(
    context: Context
) : TextColorProvider {
    override val textDisabledColor = ContextCompat.getColor(context, R.color.textDisabled)
}
