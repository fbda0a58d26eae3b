package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * One account activation step as the top steps part draws it: its [state], whether its number
 * shows (a done step shows [iconRes] instead), its [title] and [textColor], the theme colour that
 * tints its icon, and whether its middle circle (the next step) shows.
 */
data class Step(
    val state: State,
    val isNumberVisible: Boolean,
    val title: Int,
    val iconRes: Int,
    val iconTintAttr: Int?,
    val middleCircleVisible: Boolean,
    val textColor: Int,
) {
    enum class State { COMPLETED, CURRENT, PENDING, INVISIBLE }
}

typealias StepState = Step.State

/** The step under the name the activation stepper builds it by. */
typealias StepperStep = Step

/** The colour (a theme attribute) of one progress bar between two steps. */
data class StepColor(val colorRes: Int)

/** A progress bar's colour under the name the top progress flow gives it. */
typealias ProgressStep = StepColor

/** The account activation steps and the bars between them, following the account's activation state. */
interface AccountActivationStepper {
    fun stepperFlow(): StepperFlow

    fun topProgressFlow(): TopProgressFlow
}

/**
 * The steps for each activation state: an account not on the app's backend yet (Numeric) has its
 * second step current, one that is there but has no deposit (Invalid) has the deposit step next; an
 * activated one (Valid) has no steps left.
 */
class StepperFlow(
    private val source: Flow<NicknameResult>,
    private val stepper: AccountActivationStepperState,
) : Flow<List<StepperStep>> {
    override suspend fun collect(collector: FlowCollector<List<StepperStep>>) {
        source.collect { state ->
            collector.emit(
                when (state) {
                    is NicknameResult.Numeric -> stepper.steps
                    is NicknameResult.Invalid -> stepper.mutableSteps
                    is NicknameResult.Valid -> emptyList()
                }
            )
        }
    }
}

/** A local experiment: whether the "not our account" step is left out of the activation. Off unless built on. */
class DisableNotOurAccountExperiment @JvmOverloads constructor(private val enabled: Boolean = false) {
    val value: Boolean get() = enabled

    fun isEnabled(): Boolean = enabled
}

/** Colours by theme attribute. */
object ColorResources {
    /** The colour [attr] names in [context]'s theme; null when the theme has none. */
    fun getColorStateList(context: android.content.Context, attr: Int): android.content.res.ColorStateList? {
        val value = android.util.TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        return if (value.resourceId != 0) androidx.core.content.ContextCompat.getColorStateList(context, value.resourceId)
        else android.content.res.ColorStateList.valueOf(value.data)
    }

    /** The colour resource [res] in [context]. */
    fun getColor(context: android.content.Context, res: Int): Int = androidx.core.content.ContextCompat.getColor(context, res)
}

/** The activation screen's top steps part: the steps and the bars' colours. */
class ActivationTopStepsViewModel(stepper: AccountActivationStepper) : BaseViewModel() {
    val steps: Flow<List<StepperStep>> = stepper.stepperFlow()
    val progressDrawable: Flow<List<ProgressStep>> = stepper.topProgressFlow()
}
