package unnamed

class ChangeLanguageCollector(private val fragment: ChangeLanguageFragmentRepeat) {
    /**
     * Throws if the fragment's viewModel is null or not a ChangeLanguageViewModel.
     */
    suspend fun run() {
        (fragment.viewModel!! as ChangeLanguageViewModel).updateLanguage()
    }
}
