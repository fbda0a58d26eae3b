package unnamed

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.google.android.material.materialswitch.MaterialSwitch
import java.util.Currency
import java.util.Locale

/**
 * The robot tab's risk-management part: the loss limit and the maximum profit of the account in use,
 * each with its switch, from [RobotRiskManagementViewModelBase]. A loss limit typed goes to the view
 * model, which stores it for the next run (the session's stop check reads it). It moves the focus to
 * a limit's field and leaves a limit's switch usable only while that limit is activated.
 */
open class RobotRiskManagementPart(
    private val viewModelFactory: ViewModelFactory,
) : BaseBindingFragment<RobotRiskManagementViewModelBase, RobotRiskManagementBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RobotRiskManagementBinding =
        RobotRiskManagementBinding::inflate

    override fun viewModelLazy(): Lazy<RobotRiskManagementViewModelBase> = viewModels { viewModelFactory }

    override fun setup() {
        val owner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        // The switches' turns go to the view model (the first commit's listeners for this part).
        binding.lossLimitSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 3))
        binding.maximumProfitSwitch.setOnCheckedChangeListener(ToggleCheckListener(this, 1))
        // A tap on a limit's field or its blocking view goes to the view model (the first commit's
        // click handlers): it focuses the field (lossLimitEventFlow) or opens the limit's unlock sheet.
        binding.lossLimitValue.setOnClickListener(ClickActionListener(this, 0))
        binding.lossLimitNotActivatedBlockingView.setOnClickListener(ClickActionListener(this, 1))
        val maxProfitClick = View.OnClickListener { viewModel.launchAction { MaxProfitClickHandler(viewModel).handle() } }
        binding.maximumProfitValue.setOnClickListener(maxProfitClick)
        binding.profitLimitNotActivatedBlockingView.setOnClickListener(maxProfitClick)
        // The maximum profit typed is stored when its field loses the focus; Done takes it from both fields.
        binding.maximumProfitValue.onFocusChangeListener = EditTextFocusListener(binding, this)
        val done = TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) viewModel.launchAction { OnDoneClickContinuation(viewModel).onDone() }
            false
        }
        binding.lossLimitValue.setOnEditorActionListener(done)
        binding.maximumProfitValue.setOnEditorActionListener(done)
        owner.lifecycleScope.launch { RobotRiskCollectorCoroutine(owner, state, viewModel.lossLimitEventFlow, this@RobotRiskManagementPart, binding) }
        owner.lifecycleScope.launch {
            RiskManagementFlowCollector(owner, state, viewModel.lossSwitch.map { LossLimitState(it.isAvailable, it.isChecked) }, this@RobotRiskManagementPart, binding).collect()
        }
        owner.lifecycleScope.launch {
            RobotRiskManagementFlowCollector(owner, state, viewModel.profitSwitch.map { ProfitLimitState(it.isAvailable, it.isChecked) }, this@RobotRiskManagementPart, binding).run()
        }
        owner.lifecycleScope.launch {
            collectRiskManagement(owner, state, viewModel.profitInput.map { MaximumProfitInfo(it.amount, it.currency, it.isEnabled) }, binding, this@RobotRiskManagementPart)
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                launch {
                    viewModel.lossInput.collect { input ->
                        // The field shows the stored limit as a whole number, editable while the limit is on.
                        binding.lossLimitValue.isEnabled = input.isEnabled
                        if (!binding.lossLimitValue.isFocused) binding.lossLimitValue.updateText(input.amount.toLong().toString())
                    }
                }
                viewModel.textFieldCommandEvents.collect { if (it == TextFieldCommand.CLEAR) binding.lossLimitValue.clearFocus() }
            }
        }
        // Only what the user types goes to the view model: the part writes the stored limit while
        // the field has no focus.
        binding.lossLimitValue.doAfterTextChanged { text ->
            if (binding.lossLimitValue.isFocused) viewModel.onLossLimitTextEdit(text?.toString().orEmpty(), true)
        }
    }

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

/** The same part under the name its switches' listeners take it by. */
typealias RobotRiskManagementFragment = RobotRiskManagementPart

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
