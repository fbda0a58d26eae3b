package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The deep links' screens: over the activity's router, each link's screen opens over the current one. */
internal class DeeplinkNavigator(private val router: Router, private val screens: ScreensProvider) : DeeplinkManagerCallbacks {
    override fun navigateToDeposit() = router.navigateTo(screens.deposit(), false)

    override fun openSupportChat() = router.navigateTo(screens.chat(), false)

    override fun navigateToAccountActivation() = router.navigateTo(screens.activation(), false)
}

/** Hands each link of the activity's DeeplinkManager to the handler of its action while the activity lives. */
internal fun AppComponent2Impl.startDeeplinkHandlers(activity: MainActivity) {
    val callbacks = DeeplinkNavigator(routerHolderProvider.get().router, screensProviderProvider.get())
    val handlers: List<DeeplinkHandler<DeeplinkEvent>> = listOf(
        DepositNavigationHandler(callbacks), DeeplinkSupportChatHandler(callbacks), AccountActivationDeeplinkHandler(callbacks),
    )
    activity.lifecycleScope.launch {
        deepLinkManagerProvider.get().deeplinks.collect { link ->
            handlers.firstOrNull { it.key.action == link.optString("action") }?.handle(link)
        }
    }
}
