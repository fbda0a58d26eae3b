package unnamed

/**
 * The set-robot-params dialog over the activity (a `set_robot_params` link opens it): the link's
 * asset among the platform's, its indicator in the robot's list, applied to the robot's settings
 * and to its run.
 */
internal fun AppComponent2Impl.setRobotParametersDialog(): SetParamsDialogProvider {
    val core = parentDependencies
    val flags = core.featureFlagValueManagerProvider.get()
    val accountMode = core.accountModeSelectionUseCaseProvider.get()
    return SetRobotParametersDialogProvider(
        core.tradingAssetsProviderProvider.get(),
        SelectIndicatorUseCaseBase(IndicatorUseCase(core.preferencesStorageProvider.get(), flags), flags),
        core.indicatorProviderProvider.get() as RobotIndicatorProvider,
        showAlertDialogUseCaseProvider.get(), robotTradingProvider.get(), core.appDataRepositoryProvider.get(),
        IndicatorManualConfigProvider(core.indicatorParamsSetProvider.get()), mainActivityModule.activity,
        SelectAccountUseCaseBase(core.currentRealAccountIdUseCaseProvider.get(), accountMode), accountMode,
    )
}
