package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LanguageTitleUpdater(
    private val scope: CoroutineScope,
    private val fragment: ChangeLanguageFragmentRepeat
) : FlowCollector<FeatureFlag> {

    /**
     * Each emitted flag overwrites both the toolbar title and the subtitle text.
     */
    override suspend fun emit(value: FeatureFlag) {
        fragment.binding.toolbar().setTitle(value.title)
        fragment.binding.subtitleView().setText(value.text)
    }
}
