package unnamed

class AccountActivationStepperState(
        private val activationStateProviderApi: ActivationStateProvider,
        disableNotOurAccountExperiment: DisableNotOurAccountExperiment,
        private val reRegistrationRemovedLocalExperiment: ReRegistrationRemovedLocalExperiment
) : AccountActivationStepper {

    /**
     * The middle step is CURRENT here; mutableSteps marks it COMPLETED and highlights the last
     * step instead.
     */
    private val steps = listOf(
            StepperStep(StepState.COMPLETED, false, StringIds.stepper_1_title, DrawableIds.ic_account_activation_step_successful_circle, null, false, GeneralColors.white),
            StepperStep(StepState.CURRENT, true, StringIds.unavailable_trading_step1_done, SharedDrawableIds.ic_green_circle, ThemeColors.surface, true, GeneralColors.white),
            StepperStep(StepState.PENDING, true, StringIds.unavailable_trading_step2, SharedDrawableIds.ic_green_circle, ThemeColors.surface, false, GeneralColors.textGrey)
    )

    private val mutableSteps =
        mutableListOf(
                StepperStep(StepState.COMPLETED, false, StringIds.stepper_1_title, DrawableIds.ic_account_activation_step_successful_circle, null, false, GeneralColors.white),
                StepperStep(StepState.COMPLETED, false, StringIds.unavailable_trading_step1_done, DrawableIds.ic_account_activation_step_successful_circle, null, false, GeneralColors.white),
                StepperStep(StepState.PENDING, true, StringIds.unavailable_trading_step2, SharedDrawableIds.ic_green_circle, ThemeColors.surface, true, GeneralColors.white)
        ).apply {

            // Runs once at construction, since the experiment is not kept; when enabled, the list
            // shrinks from three steps to two.
            if (disableNotOurAccountExperiment.isEnabled()) {
                removeAt(0)
            }
        }

    /**
     * The third entry is INVISIBLE and repeats the second entry's title and icon.
     */
    private val progressSteps = listOf(
            StepperStep(StepState.COMPLETED, false, StringIds.stepper_1_title, DrawableIds.ic_account_activation_step_successful_circle, null, false, GeneralColors.white),
            StepperStep(StepState.PENDING, true, StringIds.unavailable_trading_step2, SharedDrawableIds.ic_green_circle, ThemeColors.surface, true, GeneralColors.white),
            StepperStep(StepState.INVISIBLE, true, StringIds.unavailable_trading_step2, SharedDrawableIds.ic_green_circle, ThemeColors.surface, true, GeneralColors.white)
    )

    private val stepColors: List<StepColor> = listOf(StepColor(ThemeColors.primary), StepColor(ThemeColors.surface))
    /**
     * Unlike stepColors, both entries use the primary color.
     */
    private val progressColors: List<StepColor> = listOf(StepColor(ThemeColors.primary), StepColor(ThemeColors.primary))

    /**
     * Each call builds a new wrapper over the provider's state flow, with this object as the step
     * source.
     */
    override fun stepperFlow(): StepperFlow = StepperFlow(activationStateProviderApi.stateFlow(), this)

    override fun topProgressFlow(): TopProgressFlow = TopProgressFlow(activationStateProviderApi.stateFlow(), this)
}
