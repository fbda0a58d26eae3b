/*
 * Supplies RegisterViewModel instances to an InstanceFactory consumer by taking one value from
 * each Factory it holds.
 */
package unnamed

internal class RegisterViewModelProvider(
    @JvmField val module: Module,
    @JvmField val registerRequestUseCase: Factory<RegisterRequestUseCase>,
    @JvmField val clearDataUseCase: Factory<ClearDataUseCase>,
    @JvmField val saveDataUseCase: Factory<RegisterAndLoginViewModel>,
    @JvmField val authenticateUseCase: Factory<AuthenticateUseCase>,
    @JvmField val getPlatformUserUseCase: Factory<PlatformUserProvider2>,
    @JvmField val addUserUseCase: Factory<UserViewModel>,
    @JvmField val getOurUserUseCase: Factory<GetOurUserUseCase>,
    @JvmField val setConversionUseCase: Factory<SetConversionUseCase>,
    @JvmField val analyticsUseCase: Factory<AnalyticsUseCase>,
    @JvmField val successRegisterUseCase: Factory<EventsFlowsRepository>,
    @JvmField val skipTutorialUseCase: Factory<SkipTutorialUseCase>,
    @JvmField val registerAndLoginParamsUseCase: Factory<RegisterAndLoginParamsUseCase>,
    @JvmField val featureFlagsUseCase: Factory<AwaitFeatureFlagsUseCase>
) : InstanceFactory {
    /**
     * Each call asks all thirteen factories for a value again and builds a new RegisterViewModel
     * from them. Arguments are positional, so this order must match RegisterViewModel's
     * constructor slot by slot. The result is typed Any, so callers must cast it.
     */
    override fun get(): Any = RegisterViewModel(
        registerRequestUseCase.get(),
        clearDataUseCase.get(),
        saveDataUseCase.get(),
        authenticateUseCase.get(),
        getPlatformUserUseCase.get(),
        addUserUseCase.get(),
        getOurUserUseCase.get(),
        setConversionUseCase.get(),
        analyticsUseCase.get(),
        successRegisterUseCase.get(),
        skipTutorialUseCase.get(),
        registerAndLoginParamsUseCase.get(),
        featureFlagsUseCase.get()
    )
}
