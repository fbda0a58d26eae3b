package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import kotlin.LazyThreadSafetyMode

class TutorialsFragment(val viewModelFactory: ViewModelFactory) :
    BaseBindingFragment<EditorPresenter, TutorialsPartBinding>() {

    // Creates the presenter from a lazily resolved owner and the factory
    override val viewModelStoreOwner: androidx.lifecycle.t
        get() {
            val provider = ViewModelOwnerProvider(this)
            val ownerFactory = ViewModelOwnerFactory(this)
            // NONE mode means no synchronization; both producers share this lazy, so they resolve
            // the same owner.
            val lazy = lazy(LazyThreadSafetyMode.NONE, LazyProvider(ownerFactory))
            return ViewModelOwnerUtils.createViewModel(
                this,
                EditorPresenter::class,
                ViewModelStoreProducer(lazy),
                CreationExtrasProducer(lazy),
                provider
            )
        }

    // Bind listeners to views
    override fun bindListeners() {
        binding.howRobotWorkItem.setOnClickListener(GroupedClickListener(this, 16))
        binding.howToTradeItem.setOnClickListener(IndexedClickListener(this, 6))
        // viewModel must be set before listeners are bound, or !! throws; the combined item and
        // dropdown states are collected against the STARTED state.
        launchAndCollectIn(
            CombinedFlow(viewModel!!.itemState, viewModel!!.dropdownState, TutorialsStateTransform(this, null)),
            Lifecycle.State.STARTED
        )
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> TutorialsPartBinding =
        TutorialsPartBinding::inflate
}
