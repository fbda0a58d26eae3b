package unnamed

import com.api.core.deeplinks.models.SetParamsDeeplinkData

/**
 * What the support tab's parts open: the knowledge base's pages, the support chat and the
 * tutorial; and the FAQ's report that an answer was shown.
 */
interface SupportCallbacks {
    fun notifyFaqOpened()

    /** The knowledge base's page of [slug] (its root page for an empty slug), titled [title]. */
    fun openKnowledgeBase(slug: String, title: String)

    /** The support chat; [subject], when given, is the text the user starts from. */
    fun openChat(subject: String?)

    fun openTutorial()
}

/**
 * The support tab's navigation over the activity's router: the knowledge base's pages open over
 * the tab on the site the config names (the backend setting's, when set), the chat and the
 * tutorial through their routes; [assetSelection] opens the trading assets once the robot tab's
 * asset part is up, [robotParams] the dialog that sets a link's robot parameters. The chat transition records the support screen as where the chat
 * was opened from.
 */
class SupportNavigator(
    private val router: Router,
    private val screens: ScreensProvider,
    private val appData: AppDataRepository,
    private val chatTransition: ScreenToChatTransitionProvider,
    private val assetSelection: () -> Unit,
    private val robotParams: (SetParamsDeeplinkData) -> Unit,
) : SupportCallbacks, DeeplinkManagerCallbacks {
    /** The times an FAQ answer was shown. */
    var faqOpened = 0
        private set

    override fun notifyFaqOpened() {
        faqOpened++
    }

    override fun openKnowledgeBase(slug: String, title: String) {
        val site = BackendSetting.url("https://" + appData.commonConfig.value?.domain.orEmpty()).trimEnd('/')
        val url = if (slug.isBlank()) "$site/help" else "$site/help/$slug"
        router.navigateTo(NavRoute("KnowledgeBase:$slug", KnowledgeBasePageFragment.create(url, title)), false)
    }

    override fun openChat(subject: String?) {
        chatTransition.currentScreen.value = "Support"
        subject?.let { JivoSdk.serviceComponent().chatControllerProvider.get().setDraft(it) }
        router.navigateTo(screens.chat(), false)
    }

    /** A deep link (or a chat notification) opens the chat. */
    override fun openSupportChat() = openChat(null)

    /** A deep link opens the deposit page, or the activation, over the current screen. */
    override fun navigateToDeposit() = router.navigateTo(screens.deposit(), false)

    override fun navigateToAccountActivation() = router.navigateTo(screens.activation(), false)

    /** A deep link opens the robot tab and the trading assets over its asset part. */
    override fun navigateToAssetSelection() {
        assetSelection()
        router.replaceScreen(screens.robot())
    }

    /** A deep link opens the robot tab and the set-robot-params dialog with its asset and indicator over it. */
    override fun onSetParams(data: SetParamsDeeplinkData) {
        router.replaceScreen(screens.robot())
        robotParams(data)
    }

    override fun openTutorial() {
        router.navigateTo(screens.tutorial(), false)
    }
}
