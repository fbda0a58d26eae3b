/*
 * Mirrors each emitted FeatureFlag2 onto the fragment's toolbar, setting its title and subtitle
 * from the language selection fields, so the latest emission wins.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LanguageTitleUpdater(
    private val scope: CoroutineScope,
    private val fragment: ChangeLanguageFragmentRepeat
) : FlowCollector<FeatureFlag2> {

    override suspend fun emit(value: FeatureFlag2) {
        fragment.binding.toolbar.setTitle(value.languageSelectionTitle)
        fragment.binding.toolbar.setSubtitle(value.languageSelectionSubTitle)
    }
}
