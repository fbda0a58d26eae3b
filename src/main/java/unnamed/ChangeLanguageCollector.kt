/*
 * Asks the fragment's view model to update its language when run.
 */
package unnamed

class ChangeLanguageCollector(private val fragment: ChangeLanguageFragmentRepeat) {
    suspend fun run() {
        fragment.viewModel.updateLanguage()
    }
}
