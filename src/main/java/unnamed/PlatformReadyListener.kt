package unnamed

/** What the platform's web view client reports about its page, to the platform screen. */
interface PlatformReadyListener {
    /** The web view may start preloading the next page. */
    fun onWebViewReadyForWebViewPreloader()

    /** The platform has loaded far enough for the user to leave it. */
    fun onReadyForNavigatingAway()

    /** The platform page is shown. */
    fun onPlatformShown()
}
