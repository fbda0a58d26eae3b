package unnamed

/**
 * The app's web addresses under the getter names [LocalizedTexts] gives them: the pages (platform,
 * deposit, verification, terms, captcha) and the scripts run on them, all on the site of the
 * remote config's domain (or the backend setting's host), read at each call (empty host until the
 * config has loaded). The deposit and withdrawal pages are the config's own when it names them.
 * As [UrlsProvider] it gives the privacy policy with its script and the robot's own privacy policy
 * and terms, on the same site.
 */
class AppUrlsProvider(private val appData: AppDataRepository) : LocalizedTexts, UrlsProvider {

    private val config get() = appData.commonConfig.value

    private fun page(path: String) = BackendSetting.url("https://${config?.domain.orEmpty()}").trimEnd('/') + "/$path"

    private fun script(name: String) = page("app-scripts/$name.js")

    /** The platform page (also the deposit screen's and the preloaded web view's). */
    override fun getSummary() = page("")
    override fun getStatusText() = page("")
    /** The platform's socket address, for the session report. */
    override fun getMessage() = "wss://ws.${config?.domain.orEmpty()}"
    override fun getFooter() = config?.depositUrl ?: page("deposit")
    override fun getDetailsText() = script("deposit-crypto")
    override fun getLinkText() = config?.withdrawUrl ?: page("withdraw")
    override fun getSubtitle() = page("verification")
    override fun getCaption() = page("terms")
    override fun getHelpText() = script("terms")
    override fun getButtonText() = page("captcha")
    override fun getLabel() = script("deposit")
    override fun getConfirmText() = script("hide-crypto-deposit")
    override fun getWarning() = script("warning")
    override fun getTooltip() = script("tooltip")
    override fun getPlaceholder() = script("hide-crypto")
    override fun getDescription() = page("about")
    override fun getHeader() = page("")
    override fun getAltText() = page("")
    override fun getNote() = page("faq")
    override fun getErrorText() = page("error")
    override fun getPrompt() = config?.loginUrl ?: page("login")
    override fun getEmptyText() = page("")
    override fun getHint() = page("help")
    override fun getActionText() = page("")
    override fun getCancelText() = page("")
    override fun getTimeText() = page("")
    override fun getDefaultValue() = page("")

    override fun getPrivacyPolicyUrl() = page("privacy")
    override fun getScriptUrl() = script("privacy")
    override fun getBotPrivacyPolicyUrl() = page("robot/privacy")
    override fun getBotTermsUrl() = page("robot/terms")

    /** The site's name (its domain); known at once, so it never suspends. */
    override suspend fun fetchDisplayName(): String = config?.domain.orEmpty()
}
