package unnamed

/**
 * The deep links to the deposit page, the activation and the trading assets, and the robot's
 * parameters, over the same navigation as the chat's.
 */
internal fun AppComponent2Impl.depositDeeplinks() = supportCallbacks().let {
    DeeplinkDispatcher(
        setOf(DepositNavigationHandler(it), AccountActivationDeeplinkHandler(it), NavigateToAssetSelectionHandler(it)),
        setOf(DeeplinkSetRobotParamsHandler(it)),
    )
}
