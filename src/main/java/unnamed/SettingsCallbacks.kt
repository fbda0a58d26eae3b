package unnamed

/** The settings screen's way out to the rest of the app; the settings view model holds it for its screen. */
interface SettingsCallbacks {
    /** The language row: the language screen. */
    fun openChangeLanguage()
}
