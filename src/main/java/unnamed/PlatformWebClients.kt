package unnamed

/**
 * What the platform screen sets on its web view client: [eventsProvider] runs when the page asks
 * for the coupon dialog, [onLogout] when the page logs the user out.
 */
interface PlatformWebViewClientImpl {
    var eventsProvider: (() -> Unit)?
    var onLogout: (() -> Unit)?
}

/** The platform screen's chrome client: hides the crypto assets on the page when asked. */
interface PlatformWebChromeClientImpl {
    fun launchHideCryptoAssets()
}
