/*
 * Shows a description text for the selected DuoAuthType in the fragment's bound textView, driven
 * by a flow. collect runs the flow under repeatOnLifecycle, so collection starts when the owner
 * reaches state and is cancelled when it falls below it. Each emitted value goes to
 * DuoAuthTextUpdater, which maps it to a string resource and writes it to the view.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.api.core.backend.domain.models.requestModels.DuoAuthType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DuoAuthFlowCollector(
    private val scope: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<DuoAuthType>,
    private val fragment: BindingBackPressFragment<*>
) {

    /**
     * Writes to fragment.binding on the collecting coroutine, so the binding must exist whenever
     * the lifecycle is at least in state.
     */
    private class DuoAuthTextUpdater(
        private val scope: CoroutineScope,
        private val fragment: BindingBackPressFragment<*>
    ) : FlowCollector<DuoAuthType> {
        override suspend fun emit(value: DuoAuthType) {
            when (value) {
                DuoAuthType.SMS -> {
                    fragment.binding.textView.text =
                        fragment.getString(StringResourceIds.duo_fa_phone_number_text) }
                DuoAuthType.GOOGLE_AUTH -> {
                    fragment.binding.textView.text =
                        fragment.getString(StringResourceIds.duo_fa_phone_number_email) }
                DuoAuthType.FB_MESSENGER -> {
                    fragment.binding.textView.text =
                        fragment.getString(StringResourceIds.duo_fa_phone_number_email_facebook) }
                DuoAuthType.EMAIL -> {
                    fragment.binding.textView.text =
                        fragment.getString(StringResourceIds.duofa_email_description) }
                DuoAuthType.PUSH -> {
                    // The push text is a format string that takes the platform name as its
                    // argument.
                    fragment.binding.textView.text =
                        fragment.getString(StringResourceIds.duofa_push_description, fragment.getString(AppStringIds.platform_name)) }
                DuoAuthType.AUTHENTICATOR_APP -> {
                    fragment.binding.textView.text =
                        fragment.getString(StringResourceIds.duo_fa_for_any_app) }
                // NONE leaves whatever text is already shown.
                DuoAuthType.NONE -> {}
            }
        }
    }

    /**
     * Suspends until the owner's lifecycle is destroyed, so call it from a coroutine that may
     * block that long; each restart collects the flow anew with a fresh DuoAuthTextUpdater.
     */
    suspend fun collect() {
        scope.repeatOnLifecycle(state) {
            flow.collect(DuoAuthTextUpdater(this, fragment))
        }
    }
}
