/*
 * Runs onViewReady once the base fragment has set up the view, then switches the shared loading
 * flow to true.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.MutableStateFlow

public abstract class BaseBindingFragment3<VM : BaseViewModel, VB : ViewBinding> :
    BaseBindingFragment<VM, VB>(), LoadingCapable {

    private val loadingFlow = MutableStateFlow(false)
    override val loading: MutableStateFlow<Boolean> = loadingFlow

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        // This is set only after onViewReady returns, so collectors still see false while that
        // setup runs.
        loadingFlow.value = true

    }

}
