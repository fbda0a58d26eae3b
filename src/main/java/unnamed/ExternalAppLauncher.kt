package unnamed

/** Opens the external trading app: the app itself (or its store page), or the screen about it. */
interface ExternalAppLauncher {
    fun openExternalApp()

    fun openExternalAppScreen()
}
