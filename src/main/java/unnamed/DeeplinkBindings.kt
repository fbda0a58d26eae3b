package unnamed

/** The deep links to the deposit page and to the activation, over the same navigation as the chat's. */
internal fun AppComponent2Impl.depositDeeplinks() =
    supportCallbacks().let { DeeplinkDispatcher(setOf(DepositNavigationHandler(it), AccountActivationDeeplinkHandler(it))) }
