/*
 * Adds verification navigation to a web view fragment. Once the parent has set up the view, it
 * collects the verification client's events for the view's lifecycle, with this fragment as the
 * handler. The client is kept as a public property so this step can reach it after construction,
 * and the other arguments go to the parent in its own order.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

abstract class BaseWebViewFragment3<VM : VerificationWebViewModel>(
    bindingProvider: ViewBindingHolder<FragmentWebviewBinding>,
    customWebChromeClient: CustomWebChromeClient,
    val commonNavigateToVerificationWebViewClient: VerificationWebViewClient2,
    viewModelFactory: ViewModelFactory,
    webViewCustomizer: WebViewCustomizer,
) : BaseWebViewFragment2<VM>(
    viewModelFactory,
    bindingProvider,
    customWebChromeClient,
    commonNavigateToVerificationWebViewClient,
    webViewCustomizer,
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val verificationState = commonNavigateToVerificationWebViewClient.verificationEvents
        val lifecycleState = Lifecycle.State.STARTED
        // Read once so that the collector and the scope share the same view owner.
        val viewLifecycleOwner = viewLifecycleOwner
        // Collects the verification state while the view is at least started
        viewLifecycleOwner.lifecycleScope.launch {
            NavigateToVerificationFlowCollector(viewLifecycleOwner, lifecycleState, verificationState, this@BaseWebViewFragment3).collect()
        }
    }
}
