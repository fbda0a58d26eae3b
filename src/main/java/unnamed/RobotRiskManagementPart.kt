package unnamed

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.materialswitch.MaterialSwitch
import java.util.Currency
import java.util.Locale

/**
 * The robot tab's risk-management part as its collectors take it: it moves the focus to a limit's
 * field and leaves a limit's switch usable only while that limit is activated. No first-commit file
 * holds the part's own view setup, so nothing shows it yet.
 */
open class RobotRiskManagementPart : BaseFragment() {

    /** Makes [field] focusable again, focuses it and opens the keyboard on it. */
    fun focusField(field: EditText) {
        field.isFocusable = true
        field.isFocusableInTouchMode = true
        showKeyboard(field, field.context)
    }

    /** A limit that is not activated keeps its switch but the switch can't be turned. */
    fun updateSwitchState(switch: MaterialSwitch, isActive: Boolean) {
        switch.isEnabled = isActive
    }
}

/** The risk-management part under the name its profit switch's collector takes it by. */
typealias RiskPart = RobotRiskManagementPart

/** Which limit field holds the focus: the loss limit's, the maximum profit's, or neither. */
enum class LimitFieldState { LOSS_LIMIT, MAXIMUM_PROFIT, NONE }

/** The loss limit's switch: activated (usable) and checked (on). */
data class LossLimitState(val isActivated: Boolean, val isChecked: Boolean)

/** The profit limit's switch: active (usable) and switched on. */
data class ProfitLimitState(val isActive: Boolean, val isSwitchOn: Boolean)

/** The maximum profit's field: its amount, its currency code and whether it can be edited. */
data class MaximumProfitInfo(val value: Double, val currency: String, val isEnabled: Boolean)

/** A limit's value field with the input it takes. */
class RiskFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val valueInput: EditText = EditText(context).also { addView(it) }
}

/**
 * Takes only input that leaves a whole number from [minValue] to [maxValue] in the field; an
 * empty field is allowed, so the text can be cleared and typed anew.
 */
class MaxValueInputFilter(private val maxValue: Long, private val minValue: Long) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.substring(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        val value = result.toDoubleOrNull() ?: return ""
        return if (value > maxValue || value < minValue) "" else null
    }
}

/** A currency's sign for a limit's label: "DEMO" gets the demo sign, an unknown code stays as it is. */
fun formatCurrency(currencyCode: String): String {
    val code = currencyCode.uppercase(Locale.ROOT)
    if (code == "DEMO") return "\u0110"
    return try {
        Currency.getInstance(code).symbol
    } catch (e: IllegalArgumentException) {
        code
    }
}
