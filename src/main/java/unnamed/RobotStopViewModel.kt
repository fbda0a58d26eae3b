package unnamed

class RobotStopViewModel(
    callbacks: ItemCallbacks,
    createStopConfirmationParamsUseCaseApi: CreateStopConfirmationParamsUseCaseApi,
    val robotTrading: RobotTrading,
    oneClickStopRobotUseCase: BooleanPreferenceSource,
    experimentProviderApi: ExperimentsProviderApi,
    profitLimitUseCase: ProfitLimitUseCase
) : CallbackComponent(callbacks) {

    val oneClickStopRobot: BooleanPreferenceSource = oneClickStopRobotUseCase

    /**
     * Read once at construction, true if either experiment is enabled. Later changes to the
     * experiments are not seen.
     */
    val hasExperiment: Boolean =
        experimentProviderApi.getExperiment(ExperimentKey.CURRENT_INVESTMENT).isEnabled || experimentProviderApi.getExperiment(
            ExperimentKey.AI_STRATEGY).isEnabled

    /**
     * Unchecked cast; a stream of another element type fails only when its values are read.
     */
    @Suppress("UNCHECKED_CAST")
    val profitLimitChecked: DataStream<Boolean> = profitLimitUseCase.isChecked() as DataStream<Boolean>

    val stopConfirmationParams: DataStream<StopConfirmationParams> = createStopConfirmationParamsUseCaseApi.create()
}
