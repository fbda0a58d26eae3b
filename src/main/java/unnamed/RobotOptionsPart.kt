package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlin.time.Duration
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import com.api.feature.analytics.reporters.ReporterApi
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/**
 * The robot tab's options part: the start amount of the account in use, typed and stored, and the
 * trading time, from [RobotOptionsViewModel]; a tap on the time opens the trading time sheet. Losing the field's focus puts the checked amount back.
 */
open class RobotOptionsFragment(
    private val viewModelFactory: ViewModelFactory,
    private val timeSelection: () -> androidx.fragment.app.DialogFragment? = { null },
) : BaseFragment() {
    private val optionsViewModel: RobotOptionsViewModel by viewModels { viewModelFactory }
    open val viewModel: BaseViewModel? get() = optionsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        optionsViewModel.initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.robot_options_part, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WithBindingHolder(view.findViewById(R.id.options_amount_value)!!, view.findViewById(R.id.options_amount_title)!!, view.findViewById(R.id.options_time_value)!!)
        val owner = viewLifecycleOwner
        RobotOptionsAmountCollector(owner, Lifecycle.State.STARTED, optionsViewModel.amountFlow, binding).collect()
        owner.lifecycleScope.launch { TimeCollectorCoroutine(owner, Lifecycle.State.STARTED, optionsViewModel.timeFlow, binding, this@RobotOptionsFragment)() }
        binding.amountValueEditText.onFocusChangeListener = FocusChangeListener(this)
        // A tap on the trading time opens the time sheet (the robot's dialog route "TimeSelections").
        binding.timeValue.setOnClickListener { timeSelection()?.show(childFragmentManager, "TimeSelections") }
        // The amount the view model writes carries the tag; what the user types has none.
        binding.amountValueEditText.doAfterTextChanged { text ->
            if (binding.amountValueEditText.tag == null && !text.isNullOrEmpty()) optionsViewModel.onAmountChanged(text.toString())
        }
    }
}

/**
 * The options part's view model: the start amount's text and its store ([AmountValueUseCase]) and
 * the trading time. The part has no action button, so the robot's action does nothing here.
 */
class RobotOptionsViewModel(
    private val amountValueUseCase: AmountValueUseCase,
    betDurationUseCase: BetDurationUseCase,
    override val navigator: BackNavigatorApi,
    override val reporterApi: ReporterApi,
    analyticsExperiment: TradingAnalyticsEventsLocalExperiment,
) : RobotOptionsViewModelBase() {
    /** The amount's text keeps no replay: each new collector asks for the current amount once it listens. */
    override val amountFlow: Flow<String> = amountValueUseCase.amountText.onSubscription { amountValueUseCase.emitInitialAmount() }
    val timeFlow: Flow<Duration> = betDurationUseCase.durationFlow
    override val validator = AmountFieldValidator { amountValueUseCase.emitInitialAmount() }
    override val amountRule = AmountRule { analyticsExperiment.enabled }

    fun onAmountChanged(amount: String) = launchAction { amountValueUseCase.onAmountChanged(amount) }

    override suspend fun onRobotActionClick() = Unit
}

/** The options part under the name its collectors take it by. */
typealias RobotOptionsPart = RobotOptionsFragment

/** The options part's views that its collectors write: the amount field, its title and the trading time. */
class WithBindingHolder(
    val amountValueEditText: EditText,
    val textView: TextView,
    val timeValue: TextView,
)

/** The amount field: editable (the keyboard opens on it) or hidden (it gives up the focus). */
enum class AmountFieldState { EDITABLE, HIDDEN }

/** Sets a view's text. */
object ViewUtils {
    fun setText(view: TextView, text: CharSequence) {
        view.text = text
    }
}

/** Writes [text] into the view only when it differs, so an edited field keeps its cursor; an edit field's cursor goes to the end. */
fun TextView.updateText(text: CharSequence) {
    if (this.text.toString() == text.toString()) return
    this.text = text
    if (this is EditText) setSelection(text.length)
}

/** Focuses [view] and opens the keyboard on it. */
fun showKeyboard(view: View, context: Context) {
    view.requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** The start amount field's use case: the amount's text for the account's mode, and the typed amount stored under it. */
interface AmountValueUseCase {
    val amountText: SharedFlow<String>
    suspend fun onAmountChanged(amount: String)
    suspend fun emitInitialAmount()
}

/**
 * The options part's view model as its listeners take it: the robot's action, going back, and the
 * amount field's check and report when the field loses the focus.
 */
abstract class RobotOptionsViewModelBase : BaseViewModel() {
    abstract val navigator: BackNavigatorApi
    abstract val validator: AmountFieldValidator
    abstract val amountRule: AmountRule
    abstract val amountFlow: Flow<String>
    abstract val reporterApi: ReporterApi

    abstract suspend fun onRobotActionClick()

    /** Runs [action] in the view model's scope. */
    fun launchAction(action: suspend () -> Unit) {
        viewModelScope.launch { action() }
    }
}

/** Checks the amount field's text and puts the checked amount back. */
fun interface AmountFieldValidator {
    suspend fun validate()
}

/** Whether the typed start amount is reported. */
fun interface AmountRule {
    fun isEnabled(): Boolean
}

/** The latest value a flow holds without waiting: a state flow's value, a shared flow's last replayed one, else null. */
object FlowValues {
    fun <T> latestOrNull(flow: Flow<T>): T? = when (flow) {
        is StateFlow -> flow.value
        is SharedFlow -> flow.replayCache.lastOrNull()
        else -> null
    }
}

/** The typed start amount, reported with [AnalyticsEvent.INITIAL_AMOUNT]. */
data class AmountParam(@SerializedName("amount") val amount: Double) : EventPayload()
