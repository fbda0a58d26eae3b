package unnamed

/** The screens shown as dialogs over the current screen. */
interface DialogScreensProvider {
    fun dialogScreen(): NavRoute
    fun dialogInfoScreen(): NavRoute
}
