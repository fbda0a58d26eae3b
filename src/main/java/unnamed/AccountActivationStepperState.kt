/*
 * Provides fixed layouts for the account activation stepper: a three-step list, a second list
 * whose first step is dropped once at construction when an experiment is on, a progress list, and
 * two colour pairs. Both flow methods wrap the provider's activation state stream, with nulls
 * removed, together with this object, so those flows can read these lists.
 */
package unnamed

import kotlinx.coroutines.flow.filterNotNull

class AccountActivationStepperState(
        private val activationStateProviderApi: ActivationStateProvider,
        disableNotOurAccountExperiment: DisableNotOurAccountExperiment,
        private val reRegistrationRemovedLocalExperiment: ReRegistrationRemovedLocalExperiment
) : AccountActivationStepper {

    /**
     * Step one is completed, step two is current and step three is pending, so this list shows the
     * user partway through activation.
     */
    internal val steps = listOf(
            StepperStep(StepState.COMPLETED, false, StringResourceIds.stepper_1_title, R.drawable.ic_account_activation_step_successful_circle, null, false, R.color.white),
            StepperStep(StepState.CURRENT, true, StringResourceIds.unavailable_trading_step1_done, R.drawable.ic_green_circle, R.attr.colorSurface, true, R.color.white),
            StepperStep(StepState.PENDING, true, StringResourceIds.unavailable_trading_step2, R.drawable.ic_green_circle, R.attr.colorSurface, false, R.color.text_grey)
    )

    /**
     * Steps one and two are completed and only the last is pending; that last step is the only one
     * with the boolean after the colour attribute set to true.
     */
    internal val mutableSteps =
        mutableListOf(
                StepperStep(StepState.COMPLETED, false, StringResourceIds.stepper_1_title, R.drawable.ic_account_activation_step_successful_circle, null, false, R.color.white),
                StepperStep(StepState.COMPLETED, false, StringResourceIds.unavailable_trading_step1_done, R.drawable.ic_account_activation_step_successful_circle, null, false, R.color.white),
                StepperStep(StepState.PENDING, true, StringResourceIds.unavailable_trading_step2, R.drawable.ic_green_circle, R.attr.colorSurface, true, R.color.white)
        ).apply {

            // The experiment is read only once, at construction, so toggling it later does not
            // change this list. When it is on, the list has two steps, starting with the completed
            // step1_done entry.
            if (disableNotOurAccountExperiment.isEnabled()) {
                removeAt(0)
            }
        }

    /**
     * The third entry is INVISIBLE, so this list has only two visible steps: one completed and one
     * pending.
     */
    internal val progressSteps = listOf(
            StepperStep(StepState.COMPLETED, false, StringResourceIds.stepper_1_title, R.drawable.ic_account_activation_step_successful_circle, null, false, R.color.white),
            StepperStep(StepState.PENDING, true, StringResourceIds.unavailable_trading_step2, R.drawable.ic_green_circle, R.attr.colorSurface, true, R.color.white),
            StepperStep(StepState.INVISIBLE, true, StringResourceIds.unavailable_trading_step2, R.drawable.ic_green_circle, R.attr.colorSurface, true, R.color.white)
    )

    /**
     * Two colours: primary first, then surface.
     */
    internal val stepColors: List<StepColor> = listOf(StepColor(R.attr.colorPrimary), StepColor(R.attr.colorSurface))
    /**
     * Unlike stepColors, both entries are primary.
     */
    internal val progressColors: List<StepColor> = listOf(StepColor(R.attr.colorPrimary), StepColor(R.attr.colorPrimary))

    /**
     * filterNotNull drops null emissions, so the flow only receives activation states that have
     * been set.
     */
    override fun stepperFlow(): StepperFlow = StepperFlow(activationStateProviderApi.currentActivationState.filterNotNull(), this)

    override fun topProgressFlow(): TopProgressFlow = TopProgressFlow(activationStateProviderApi.currentActivationState.filterNotNull(), this)
}
