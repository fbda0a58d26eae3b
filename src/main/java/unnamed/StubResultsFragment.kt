package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The stub game's results: image, title and message follow the view model's results while the
 * view is started; the primary button opens the external trading app, the secondary its screen.
 */
class StubResultsFragment(
    val viewModelFactory: ViewModelFactory
) : BaseBindingFragment<StubResultsViewModelBase, NotificationDialogBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> NotificationDialogBinding =
        { inflater, parent, attach ->
            val view = inflater.inflate(R.layout.notification_dialog, parent, false)
            if (attach) parent!!.addView(view)
            NotificationDialogBinding(
                view.findViewById(R.id.notification_root)!!,
                view.findViewById(R.id.image_view)!!,
                view.findViewById(R.id.primary_button)!!,
                view.findViewById(R.id.title_text)!!,
                view.findViewById(R.id.message_text)!!,
                view.findViewById(R.id.secondary_button)!!,
            )
        }

    override fun viewModelLazy(): Lazy<StubResultsViewModelBase> = viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setOnClickListener { viewModel.callback.openExternalApp() }
        binding.secondaryButton.setOnClickListener { viewModel.callback.openExternalAppScreen() }
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.collectStubResults(Lifecycle.State.STARTED, viewModel.stubResults, this@StubResultsFragment)
        }
    }
}
